package f6;

import app.analytics.Analytics;

/**
 * Analytics events of the stand-alone rewarded-ad screen.
 */
public class RewardedAdsTracker {
    private final Analytics analytics;

    public RewardedAdsTracker(Analytics analytics) {
        this.analytics = analytics;
    }

    public void trackScreenOpened() {
        analytics.logRewardedAdsClicked();
    }

    public void trackAdLoaded() {
        analytics.logRewardedAdsLoaded();
    }

    public void trackAdLoadFailed() {
        analytics.logRewardedAdsLoadFailed();
    }

    public void trackRewardEarned() {
        analytics.logRewardedAdsRewardEarned();
    }

    /**
     * Analytics has no event for closing the screen.
     */
    public void trackAdClosed() {
    }
}
