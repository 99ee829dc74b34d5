package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;

/**
 * Maps a server response to the account-deletion result.
 */
public final class AccountTokenMapper implements b7.i_2 {
    @Override
    public final Object apply(Object obj) {
        return AccountRepository.deleteAccountBridge((ServerResponse) obj);
    }
}
