package ru.prideren.data.repository;

/**
 * Resets the config repository's fetch state when run.
 */
public final class ReloadRunnable implements b7.a_2 {

    public final ConfigRepository owner;

    public ReloadRunnable(ConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConfigRepository.resetFetch(this.owner);
    }
}
