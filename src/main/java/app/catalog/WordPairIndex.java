package app.catalog;

import java.util.List;

/**
 * The premium products offered, as the remote config lists them: each entry pairs a plan with its
 * full-price plan (shown struck through) and a discount description; bestValue is the product id
 * marked as the best value, or null.
 */
public class WordPairIndex {
    private final List<WordPair> pairs;
    private final String bestValue;

    public WordPairIndex(List<WordPair> pairs, String bestValue) {
        // The list is kept as given, not copied; later changes by the caller show through
        // getPairs.
        this.pairs = pairs;
        this.bestValue = bestValue;
    }

    public List<WordPair> getPairs() {
        return pairs;
    }

    public String getBestValue() {
        return bestValue;
    }

    public static class WordPair {
        private final SubscriptionPlan plan;
        private final SubscriptionPlan fullPricePlan;
        private final String description;

        /**
         * No argument is checked; plan and description are stored as given, null included.
         */
        public WordPair(SubscriptionPlan plan, SubscriptionPlan fullPricePlan, String description) {
            this.plan = plan;
            this.fullPricePlan = fullPricePlan;
            this.description = description;
        }

        public SubscriptionPlan getPlan() {
            return plan;
        }

        /**
         * Null when no full price is configured.
         */
        public SubscriptionPlan getFullPricePlan() {
            return fullPricePlan;
        }

        public String getDescription() {
            return description;
        }
    }
}
