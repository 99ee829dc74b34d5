package ru.prideren.englishwords.rewardedads;

import app.analytics.Analytics;

/**
 * Field injection for RewardedAdsActivity: sets its package-private tracker (the presenter
 * provider goes through MvpActivityInjector).
 */
public final class RewardedAdsActivityInjector {
    private RewardedAdsActivityInjector() {
    }

    public static void injectTracker(RewardedAdsActivity instance, Analytics tracker) {
        // The field is package-private, so this class must stay in RewardedAdsActivity's package.
        instance.tracker = tracker;
    }
}
