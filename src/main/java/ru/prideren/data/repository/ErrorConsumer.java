/*
 * Adapts RemoteConfigRepository.callHandleError to an RxJava Consumer by capturing the owner and
 * casting each value to Throwable.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public final RemoteConfigRepository owner;

    public ErrorConsumer(RemoteConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        RemoteConfigRepository.callHandleError(this.owner, (Throwable) obj);
    }
}
