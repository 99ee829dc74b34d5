package ru.prideren.data.repository;

import app.catalog.SubscriptionPlan;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * On subscribe, fetches the details of the one captured plan and reports them through the emitter.
 */
public final class ConnectionListener implements SingleOnSubscribe {

    public final BillingRepository owner;

    public final SubscriptionPlan preferenceKey;

    public ConnectionListener(BillingRepository owner, SubscriptionPlan preferenceKey) {
        this.owner = owner;
        this.preferenceKey = preferenceKey;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BillingRepository.fetchSingleSku(this.owner, this.preferenceKey, emitter);
    }
}
