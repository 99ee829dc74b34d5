/*
 * Rx Function that feeds a Google sign-in response to
 * AccountRepository.mapSignInWithGoogleResponse, which stores the session or throws the server
 * error.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class SignInWithGoogleMapper implements Function {
    public final AccountRepository repository;

    public SignInWithGoogleMapper(AccountRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not a ServerResponse fails here with ClassCastException.
        return AccountRepository.mapSignInWithGoogleResponse(repository, (ServerResponse) obj);
    }
}
