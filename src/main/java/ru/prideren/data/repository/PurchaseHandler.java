/*
 * RxJava map step that, for each ProductDetails it receives, calls
 * BillingRepository.startPurchaseFlow with the repository, plan and activity captured at
 * construction. It keeps a reference to that activity for as long as the function itself is
 * reachable.
 */
package ru.prideren.data.repository;

import android.app.Activity;

import app.catalog.SubscriptionPlan;
import com.android.billingclient.api.ProductDetails;
import io.reactivex.functions.Function;

public final class PurchaseHandler implements Function {
    public final BillingRepository repository;
    public final SubscriptionPlan plan;
    public final Activity activity;

    public PurchaseHandler(BillingRepository repository, SubscriptionPlan plan, Activity activity) {
        this.repository = repository;
        this.plan = plan;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object result) {
        return BillingRepository.startPurchaseFlow(this.repository, this.plan, this.activity, (ProductDetails) result);
    }
}
