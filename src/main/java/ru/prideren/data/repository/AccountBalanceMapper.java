package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;

/**
 * Hands a server response to the resend-code step.
 */
public final class AccountBalanceMapper implements b7.i_2 {
    @Override
    public final Object apply(Object reply) {
        return AccountRepository.resendCodeBridge((ServerResponse) reply);
    }
}
