package ru.prideren.data.repository;

import app.catalog.SubscriptionPlan;

/**
 * On subscribe, fetches the details of the one captured plan and reports them through the emitter.
 */
public final class ConnectionListener implements w6.s_2 {

    public final BillingRepository owner;

    public final SubscriptionPlan preferenceKey;

    public ConnectionListener(BillingRepository owner, SubscriptionPlan preferenceKey) {
        this.owner = owner;
        this.preferenceKey = preferenceKey;
    }

    @Override
    public final void a(w6.q_2 emitter) {
        BillingRepository.fetchSingleSku(this.owner, this.preferenceKey, emitter);
    }
}
