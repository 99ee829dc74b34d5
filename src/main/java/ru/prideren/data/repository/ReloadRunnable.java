package ru.prideren.data.repository;

import io.reactivex.functions.Action;

/**
 * Resets the config repository's fetch state when run.
 */
public final class ReloadRunnable implements Action {

    public final ConfigRepository owner;

    public ReloadRunnable(ConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConfigRepository.resetFetch(this.owner);
    }
}
