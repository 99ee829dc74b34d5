/*
 * Adapts RemoteConfigRepository.callStoreConfig to an RxJava Consumer by capturing the owner and
 * casting each value to a Map.
 */
package ru.prideren.data.repository;

import java.util.Map;
import io.reactivex.functions.Consumer;

public final class ConfigConsumer implements Consumer {

    public final RemoteConfigRepository owner;

    public ConfigConsumer(RemoteConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        RemoteConfigRepository.callStoreConfig(this.owner, (Map) obj);
    }
}
