package ru.prideren.data.repository;

import java.util.Map;

/**
 * Hands each successfully received config map to the owner.
 */
public final class ConfigConsumer implements b7.e_2 {

    public final ConfigRepository owner;

    public ConfigConsumer(ConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ConfigRepository.onSuccess(this.owner, (Map) obj);
    }
}
