package ru.prideren.data.repository;

import java.util.List;

/**
 * Forwards each purchase update, with its result and list, to the emitter.
 */
public final class PurchasesUpdateListener implements com.android.billingclient.api.k_2 {
    public final w6.q_2 emitter;

    public PurchasesUpdateListener(w6.q_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void a(com.android.billingclient.api.h_2 result, List list) {
        GooglePlayProductRepository.dispatchSingleSkuResponse(this.emitter, result, list);
    }
}
