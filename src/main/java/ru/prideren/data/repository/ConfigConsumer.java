package ru.prideren.data.repository;

import java.util.Map;
import io.reactivex.functions.Consumer;

/**
 * Hands each successfully received config map to the owner.
 */
public final class ConfigConsumer implements Consumer {

    public final ConfigRepository owner;

    public ConfigConsumer(ConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ConfigRepository.onSuccess(this.owner, (Map) obj);
    }
}
