package ru.prideren.data.repository;

import java.util.concurrent.Callable;

import ru.prideren.data.api.account.PlanResult;

/**
 * Runs the blocking plan request of the repository when the Single is subscribed.
 */
public final class AccountPlanCallable implements Callable {
    public final AccountRepository repository;

    public AccountPlanCallable(AccountRepository repository) {
        this.repository = repository;
    }

    /**
     * Runs on the thread that subscribes; the repository's fetchPlan blocks that thread until the
     * plan arrives.
     */
    @Override
    public final PlanResult call() {
        return AccountRepository.fetchPlan(repository);
    }
}
