/*
 * Adapts AccountRepository.mapConfirmEmailResponse to an RxJava Function by capturing the
 * repository and account id and casting each input to ServerResponse.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class AccountResponseMapper implements Function {

    public final AccountRepository repository;

    public final String accountId;

    public AccountResponseMapper(AccountRepository repository, String accountId) {
        this.repository = repository;
        this.accountId = accountId;
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not a ServerResponse fails here with a ClassCastException before the
        // repository is reached.
        return AccountRepository.mapConfirmEmailResponse(this.repository, this.accountId, (ServerResponse) obj);
    }
}
