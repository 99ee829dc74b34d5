package ru.prideren.data.repository;

/**
 * Passes only config statuses that count as finished.
 */
public final class ConfigPredicate implements b7.k_2 {
    @Override
    public final boolean test(Object obj) {
        return ConfigRepository.isFinished((RemoteConfigStorage.Status) obj);
    }
}
