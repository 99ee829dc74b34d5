package ru.prideren.data.repository;

/**
 * Acknowledgement callback whose result is passed on to be ignored.
 */
public final class PurchaseAcknowledgeListener implements com.android.billingclient.api.b_2 {
    @Override
    public final void a(com.android.billingclient.api.h_2 result) {
        BillingRepository.dispatchIgnoredResponse(result);
    }
}
