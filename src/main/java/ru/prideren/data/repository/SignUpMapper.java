/*
 * Rx Function that sends a sign-up response to mapSignUpResponse along with the email given at
 * construction, under which the new session is stored.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class SignUpMapper implements Function {
    public final AccountRepository repository;
    public final String email;

    public SignUpMapper(AccountRepository repository, String email) {
        this.repository = repository;
        this.email = email;
    }

    @Override
    public final Object apply(Object obj) {
        return AccountRepository.mapSignUpResponse(repository, email, (ServerResponse) obj);
    }
}
