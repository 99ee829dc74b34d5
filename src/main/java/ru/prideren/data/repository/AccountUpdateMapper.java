/*
 * An RxJava Function that pairs its stored repository and account id with each ServerResponse and
 * returns what AccountRepository.mapSignInResponse makes of them.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class AccountUpdateMapper implements Function {
    public final AccountRepository repository;
    public final String accountId;

    public AccountUpdateMapper(AccountRepository repository, String accountId) {
        this.repository = repository;
        this.accountId = accountId;
    }

    @Override
    public final Object apply(Object serverResponse) {
        // The cast means a value of any other type fails here with a ClassCastException inside the
        // stream.
        return AccountRepository.mapSignInResponse(repository, accountId, (ServerResponse) serverResponse);
    }
}
