package ru.prideren.englishwords.rewardedads;

import f6.RewardedAdsTracker;

/**
 * Field injection for RewardedAdsActivity: sets its package-private tracker (the presenter
 * provider goes through MvpActivityInjector).
 */
public final class RewardedAdsActivityInjector {
    private RewardedAdsActivityInjector() {
    }

    public static void injectTracker(RewardedAdsActivity instance, RewardedAdsTracker tracker) {
        instance.tracker = tracker;
    }
}
