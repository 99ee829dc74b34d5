/*
 * Receives the result of an AdMob rewarded-ad load started by
 * PurchaseBaseFragment.loadAdMobRewardedAd and drives the rest of that flow. On success it hides
 * the progress dialog, stores the ad on the fragment, logs the load and shows the ad, and an
 * earned reward is logged and reported to the presenter. On failure it hides the progress and logs
 * the failure.
 */
package ru.prideren.englishwords.product;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedAdCallback extends RewardedAdLoadCallback {
    final PurchaseBaseFragment fragment;

    RewardedAdCallback(PurchaseBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        fragment.setProgressVisible(false);
        fragment.admobRewardedAd = rewardedAd;
        fragment.analytics.logRewardedAdsLoaded();
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {

            }
        });
        // The load is asynchronous, so the fragment may have been detached by now; requireActivity
        // would then throw, so the ad is kept but not shown.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.admobRewardedAd.show(fragment.requireActivity(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                grantReward(rewardItem);
            }
        });
    }

    private void grantReward(RewardItem rewardItem) {
        fragment.analytics.logRewardedAdsRewardEarned();
        fragment.getPresenter().onRewardedAdWatched();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        fragment.setProgressVisible(false);
        fragment.analytics.logRewardedAdsLoadFailed();
    }
}
