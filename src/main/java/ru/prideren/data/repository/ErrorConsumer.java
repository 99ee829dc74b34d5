package ru.prideren.data.repository;

/**
 * Passes each received error to the owner's error handler.
 */
public final class ErrorConsumer implements b7.e_2 {

    public final ConfigRepository owner;

    public ErrorConsumer(ConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ConfigRepository.onError(this.owner, (Throwable) obj);
    }
}
