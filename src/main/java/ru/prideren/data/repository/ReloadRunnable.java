/*
 * Adapts RemoteConfigRepository.callResetFetch to an RxJava Action by capturing the owner it runs
 * against.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Action;

public final class ReloadRunnable implements Action {

    public final RemoteConfigRepository owner;

    public ReloadRunnable(RemoteConfigRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RemoteConfigRepository.callResetFetch(this.owner);
    }
}
