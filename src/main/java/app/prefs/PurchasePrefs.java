/*
 * Stores the SKU of a bought product and a server premium plan code, and treats either one as a
 * purchase.
 */
package app.prefs;

import app.premium.SubscriptionPlan;

public class PurchasePrefs extends PrefsStore {

    public PurchasePrefs(PrefsStore prefs) {
        super(prefs);
    }

    /**
     * Takes app.catalog.SubscriptionPlan, a different type from the imported
     * app.premium.SubscriptionPlan used by the plan methods. A null product stores null.
     */
    public void setBoughtProduct(app.catalog.SubscriptionPlan product) {
        putString2("bought_product_id", product == null ? null : product.getSku());
    }

    public String getBoughtProductId() {
        return getString2("bought_product_id", "");
    }

    public void setServerPremiumPlan(SubscriptionPlan plan) {
        putInt2("server_premium_plan", plan.getCode());
    }

    public SubscriptionPlan getServerPremiumPlan() {
        SubscriptionPlan defaultPlan = SubscriptionPlan.FREE;
        return SubscriptionPlan.fromCode(getInt2("server_premium_plan", defaultPlan.getCode()), defaultPlan);
    }

    /**
     * True when a product id is stored or the server plan is anything other than FREE.
     */
    public boolean hasPurchase() {
        return !getBoughtProductId().isEmpty()
                || getServerPremiumPlan() != SubscriptionPlan.FREE;
    }
}
