/*
 * An RxJava Function that passes each value, cast to ServerResponse, to
 * AccountRepository.mapPasswordResetResponse and returns that result.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class AccountUserMapper implements Function {
    @Override
    public final Object apply(Object serverResponse) {
        return AccountRepository.mapPasswordResetResponse((ServerResponse) serverResponse);
    }
}
