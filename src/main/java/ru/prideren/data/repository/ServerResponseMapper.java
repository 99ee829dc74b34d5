/*
 * Holds no state; an RxJava Function that casts each input to ServerResponse and returns
 * RemoteConfigRepository.callExtractData of it.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class ServerResponseMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return RemoteConfigRepository.callExtractData((ServerResponse) obj);
    }
}
