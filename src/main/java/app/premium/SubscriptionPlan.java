/*
 * Maps subscription plans to integer codes, short tags and month counts, and converts catalog
 * purchase plans into them; fromCode looks up a plan by code with a caller-supplied fallback.
 */
package app.premium;

/**
 * Subscription plan identified by a numeric code.
 */
public enum SubscriptionPlan {
    FREE(0),
    SUB_1_MONTH(1),
    SUB_3_MONTHS(2),
    SUB_12_MONTHS(3),
    FOREVER(4),
    FOREVER_ALL_LANGS(5), // forever (all languages)
    FREE_TRIAL(6); // free trial

    /**
     * Codes 0 to 6 are distinct, so fromCode matches at most one plan.
     */
    private final int code;

    SubscriptionPlan(int code) {
        this.code = code;
    }

    /**
     * Null or unmatched codes return defaultValue: fromCode(4, FREE) gives FOREVER, fromCode(9,
     * FREE) gives FREE; code is unboxed only after the null check.
     */
    public static SubscriptionPlan fromCode(Integer code, SubscriptionPlan defaultValue) {
        if (code == null) {
            return defaultValue;
        }
        for (SubscriptionPlan plan : values()) {
            if (plan.code == code) {
                return plan;
            }
        }
        return defaultValue;
    }

    public int getCode() {
        return code;
    }

    public String getShortName() {
        switch (this) {
            case FREE: return "fr";
            case SUB_1_MONTH: return "1m";
            case SUB_3_MONTHS: return "3m";
            case SUB_12_MONTHS: return "12m";
            case FOREVER: return "f";
            case FOREVER_ALL_LANGS: return "fa";
            case FREE_TRIAL: return "ft";
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * FREE, FOREVER, FOREVER_ALL_LANGS and FREE_TRIAL give -1, meaning no fixed term.
     */
    public int getMonths() {
        switch (this) {
            case SUB_1_MONTH: return 1;
            case SUB_3_MONTHS: return 3;
            case SUB_12_MONTHS: return 12;

            case FREE:
            case FOREVER:
            case FOREVER_ALL_LANGS:
            case FREE_TRIAL: return -1;
        }
        return -1;
    }

    /**
     * Converts a catalog subscription plan to a subscription plan.
     */
    public static SubscriptionPlan fromPurchase(app.catalog.SubscriptionPlan purchaseSubscriptionPlan) {
        // Null, UNKNOWN and plans matching no flag become FREE; FOREVER_ALL_LANGS and FREE_TRIAL
        // are never produced here.
        if (purchaseSubscriptionPlan == null || purchaseSubscriptionPlan == app.catalog.SubscriptionPlan.UNKNOWN) {
            return SubscriptionPlan.FREE;
        }
        // Lifetime is tested first, so a plan reporting several flags maps to the earliest match
        // in this order.
        if (purchaseSubscriptionPlan.isLifetime()) {
            return SubscriptionPlan.FOREVER;
        }
        if (purchaseSubscriptionPlan.isMonthly()) {
            return SubscriptionPlan.SUB_1_MONTH;
        }
        if (purchaseSubscriptionPlan.isQuarterly()) {
            return SubscriptionPlan.SUB_3_MONTHS;
        }
        if (purchaseSubscriptionPlan.isYearly()) {
            return SubscriptionPlan.SUB_12_MONTHS;
        }
        return SubscriptionPlan.FREE;
    }

    /**
     * True exactly for the plans whose getMonths is positive.
     */
    public boolean isRecurring() {
        return this == SUB_1_MONTH || this == SUB_3_MONTHS || this == SUB_12_MONTHS;
    }
}
