/*
 * Wraps a single call to AccountRepository.resetSession, on the captured repository, as an RxJava
 * Action that runs when invoked.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Action;

public final class AccountRefreshRunnable implements Action {

    public final AccountRepository repository;

    public AccountRefreshRunnable(AccountRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        AccountRepository.resetSession(this.repository);
    }
}
