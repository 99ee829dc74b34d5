package app.catalog;

/**
 * Premium products sold through the store, as the remote config names them (product_id_* keys) and
 * the billing library identifies them (getSku). The name gives the period (SUB1 = 1 month, SUB3 =
 * 3 months, FOREVER = lifetime) and the price tier. UNKNOWN stands for an id no constant carries.
 */
public enum SubscriptionPlan {
    /**
     * UNKNOWN has a null id, so its getSku is null and fromId never returns it by match.
     */
    UNKNOWN(null, 0),
    SUB1_100("sub1_100", 1),
    SUB3_200("sub3_200", 3),
    /**
     * -1 marks lifetime, so isSubscription is false here as well as for UNKNOWN's 0.
     */
    FOREVER_400("forever_400", -1),
    FOREVER_800("forever_800", -1);

    private final String id;
    /**
     * Billing period in months; -1 for lifetime, 0 for UNKNOWN.
     */
    private final int months;

    SubscriptionPlan(String id, int months) {
        this.id = id;
        this.months = months;
    }

    public String getId() {
        return id;
    }

    /**
     * The store's product id, the same as the config id.
     */
    public String getSku() {
        return id;
    }

    public boolean isLifetime() {
        return months == -1;
    }

    public boolean isSubscription() {
        return months > 0;
    }

    public boolean isMonthly() {
        return months == 1;
    }

    public boolean isQuarterly() {
        return months == 3;
    }

    /**
     * No constant has 12 months, so this is false for every plan listed.
     */
    public boolean isYearly() {
        return months == 12;
    }

    /**
     * UNKNOWN for a null or unknown id.
     */
    public static SubscriptionPlan fromId(String id) {
        if (id != null) {
            for (SubscriptionPlan plan : values()) {
                // The argument is the receiver, so comparing with UNKNOWN's null id is safe and
                // never matches.
                if (id.equals(plan.id)) return plan;
            }
        }
        return UNKNOWN;
    }

    /**
     * UNKNOWN for a null or unknown product id.
     */
    public static SubscriptionPlan fromSku(String sku) {
        return fromId(sku);
    }
}
