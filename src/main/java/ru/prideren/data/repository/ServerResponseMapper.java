package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;

/**
 * Maps a ServerResponse to the config it contains.
 */
public final class ServerResponseMapper implements b7.i_2 {
    @Override
    public final Object apply(Object obj) {
        return ConfigRepository.extractConfig((ServerResponse) obj);
    }
}
