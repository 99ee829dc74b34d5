/*
 * Callback for data having loaded and for a chosen subscription plan with its purchase source.
 */
package mainui;

import app.premium.PurchaseSource;
import app.premium.SubscriptionPlan;

public interface MainScreenCallback {
    void onDataLoaded();
    void onItemSelected(SubscriptionPlan selectedPlan, PurchaseSource purchaseSource);
}
