package x6;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ru.prideren.englishwords.rewardedads.RewardedAdsActivity;

/**
 * Hands the reward of a shown ad back to the activity that showed it.
 */
public final class RewardedAdShowCallback implements OnUserEarnedRewardListener {
    public final RewardedAdsActivity activity;

    public RewardedAdShowCallback(RewardedAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Forwards the reward unchanged to the activity's static handler; this listener holds the
        // activity strongly for as long as the ad SDK keeps it.
        RewardedAdsActivity.handleRewardEarned(this.activity, rewardItem);
    }
}
