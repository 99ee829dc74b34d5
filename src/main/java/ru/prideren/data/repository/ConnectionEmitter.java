/*
 * Starts a billing client connection for each subscription to the Completable, handing itself and
 * the emitter to the ConnectionListener that receives startConnection's callbacks.
 */
package ru.prideren.data.repository;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

class ConnectionEmitter implements CompletableOnSubscribe {
    final BillingRepository repository;

    ConnectionEmitter(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(CompletableEmitter callback) {
        repository.billingClient.startConnection(new ConnectionListener(this, callback));
    }
}
