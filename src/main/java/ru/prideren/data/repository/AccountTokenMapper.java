/*
 * Holds no state; an RxJava Function that casts each input to ServerResponse and hands it to
 * AccountRepository.mapDeleteResponse.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class AccountTokenMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return AccountRepository.mapDeleteResponse((ServerResponse) obj);
    }
}
