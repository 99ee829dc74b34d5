/*
 * A billing purchases-query callback that carries a repository and a Single's emitter from
 * construction, so the asynchronous result is handed on together with that emitter.
 */
package ru.prideren.data.repository;

import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import io.reactivex.SingleEmitter;

/**
 * Forwards the billing client's purchases query result, with the stored emitter, to the repository.
 */
public final class PurchasesListener implements PurchasesResponseListener {
    public final BillingRepository repository;
    public final SingleEmitter emitter;

    public PurchasesListener(BillingRepository repository, SingleEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        // The billing result and list are forwarded unchanged to the repository's static
        // deliverPurchases.
        BillingRepository.deliverPurchases(this.repository, this.emitter, result, list);
    }
}
