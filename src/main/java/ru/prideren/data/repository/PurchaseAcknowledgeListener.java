/*
 * Holds no state; passes the result of a purchase acknowledgement to the static
 * BillingRepository.acknowledgeFinished.
 */
package ru.prideren.data.repository;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        BillingRepository.acknowledgeFinished(result);
    }
}
