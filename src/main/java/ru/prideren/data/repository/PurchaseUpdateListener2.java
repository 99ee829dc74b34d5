package ru.prideren.data.repository;

import java.util.List;

/**
 * Forwards the billing client's response and list, with the stored emitter, to BillingRepository.
 */
public final class PurchaseUpdateListener2 implements com.android.billingclient.api.k_2 {

    public final w6.q_2 listener;

    public PurchaseUpdateListener2(w6.q_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void a(com.android.billingclient.api.h_2 result, List list) {
        BillingRepository.dispatchSkuListResponse(this.listener, result, list);
    }
}
