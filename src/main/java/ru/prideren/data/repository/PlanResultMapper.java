/*
 * An RxJava Function that casts each value to PlanResult and returns AccountRepository.savePlan
 * applied to its stored repository and that result.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.account.PlanResult;
import io.reactivex.functions.Function;

public final class PlanResultMapper implements Function {
    public final AccountRepository repository;

    public PlanResultMapper(AccountRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object response) {
        return AccountRepository.savePlan(repository, (PlanResult) response);
    }
}
