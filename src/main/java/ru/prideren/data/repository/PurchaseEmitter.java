package ru.prideren.data.repository;

import java.util.List;

/**
 * When subscribed, fetches SKU details for the given purchases and passes them to the emitter.
 */
public final class PurchaseEmitter implements w6.s_2 {
    public final BillingRepository repository;
    public final List purchases;

    public PurchaseEmitter(BillingRepository repository, List purchases) {
        this.repository = repository;
        this.purchases = purchases;
    }

    @Override
    public final void a(w6.q_2 emitter) {
        BillingRepository.fetchSkuDetailsList(repository, purchases, emitter);
    }
}
