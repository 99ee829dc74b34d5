package ru.prideren.data.repository;

/**
 * Clears the account repository's session when run.
 */
public final class AccountRefreshRunnable implements b7.a_2 {

    public final AccountRepository repository;

    public AccountRefreshRunnable(AccountRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        AccountRepository.clearSessionBridge(this.repository);
    }
}
