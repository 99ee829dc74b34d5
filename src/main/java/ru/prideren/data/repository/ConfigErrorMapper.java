/*
 * Handles errors for the wait in RemoteConfigRepository.waitForConfig. Any failure, a timeout
 * included, becomes a FetchException error when strict mode is allowed, and a plain completion
 * otherwise.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Function;

public final class ConfigErrorMapper implements Function {
    public final boolean allowStrictMode;

    public ConfigErrorMapper(boolean allowStrictMode) {
        this.allowStrictMode = allowStrictMode;
    }

    @Override
    public final Object apply(Object error) {
        return RemoteConfigRepository.callErrorIfNeeded(this.allowStrictMode, (Throwable) error);
    }
}
