package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;

/**
 * Hands a server response to the reset-link step.
 */
public final class AccountUserMapper implements b7.i_2 {
    @Override
    public final Object apply(Object serverResponse) {
        return AccountRepository.resetLinkBridge((ServerResponse) serverResponse);
    }
}
