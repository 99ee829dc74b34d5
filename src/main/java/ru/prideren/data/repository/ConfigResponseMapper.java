package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

/**
 * Takes the config map out of a server response; a response without one fails the fetch.
 */
public final class ConfigResponseMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any upstream item that is not a ServerResponse fails here with a ClassCastException.
        return RemoteConfigRepository.callExtractData((ServerResponse) obj);
    }
}
