package ru.prideren.data.repository;

import io.reactivex.functions.Consumer;

/**
 * Passes each received error to the owner's error handler.
 */
public final class ErrorConsumer implements Consumer {

    public final ConfigRepository owner;

    public ErrorConsumer(ConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ConfigRepository.onError(this.owner, (Throwable) obj);
    }
}
