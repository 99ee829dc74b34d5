/*
 * Connects the billing client's product-details callback to RxJava. The BillingResult and details
 * list are passed, together with the captured SingleEmitter, to
 * BillingRepository.deliverProductDetailsList, which decides how the Single is signalled.
 */
package ru.prideren.data.repository;

import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import io.reactivex.SingleEmitter;

public final class PurchaseUpdateListener2 implements ProductDetailsResponseListener {

    public final SingleEmitter listener;

    public PurchaseUpdateListener2(SingleEmitter listener) {
        this.listener = listener;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        BillingRepository.deliverProductDetailsList(this.listener, result, list);
    }
}
