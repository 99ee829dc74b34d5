/*
 * Play Billing calls onProductDetailsResponse when a product details query finishes. This listener
 * forwards the result and list, together with the Single emitter captured at construction, to
 * BillingRepository.deliverProductDetails.
 */
package ru.prideren.data.repository;

import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import io.reactivex.SingleEmitter;

public final class PurchasesUpdateListener implements ProductDetailsResponseListener {
    public final SingleEmitter emitter;

    public PurchasesUpdateListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        BillingRepository.deliverProductDetails(this.emitter, result, list);
    }
}
