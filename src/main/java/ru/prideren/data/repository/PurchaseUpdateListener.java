/*
 * A Play Billing PurchasesUpdatedListener that forwards each update, with its BillingResult and
 * purchase list, to BillingRepository.dispatchPurchasesUpdated for the stored repository.
 */
package ru.prideren.data.repository;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final BillingRepository repository;

    public PurchaseUpdateListener(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // The list is forwarded unchanged, including null, which Play Billing may pass when no
        // purchases come with the result.
        BillingRepository.dispatchPurchasesUpdated(repository, billingResult, list);
    }
}
