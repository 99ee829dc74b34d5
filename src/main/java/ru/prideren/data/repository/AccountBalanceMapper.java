/*
 * An RxJava Function that casts each value to ServerResponse and returns
 * AccountRepository.mapResendResponse of it.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class AccountBalanceMapper implements Function {
    @Override
    public final Object apply(Object reply) {
        return AccountRepository.mapResendResponse((ServerResponse) reply);
    }
}
