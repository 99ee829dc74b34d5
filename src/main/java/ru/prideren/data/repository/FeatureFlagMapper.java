/*
 * Map step in RemoteConfigRepository.waitForConfig. It passes a config state through unchanged,
 * except that FAILED becomes a FetchException when strict mode is allowed.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Function;

public final class FeatureFlagMapper implements Function {
    public final boolean allowStrictMode;

    public FeatureFlagMapper(boolean allowStrictMode) {
        this.allowStrictMode = allowStrictMode;
    }

    @Override
    public final Object apply(Object state) {
        return RemoteConfigRepository.callCheckStatusState(this.allowStrictMode, (RemoteConfigStorage.RemoteConfigState) state);
    }
}
