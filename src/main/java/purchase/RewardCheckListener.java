package purchase;

import ads.AdManager;
import ru.prideren.englishwords.product.PurchaseBaseFragment;

/**
 * Outcome of the shared ad service's rewarded ad on the premium screen. An earned reward is
 * counted; otherwise the fragment loads a rewarded ad of its own network.
 */
public final class RewardCheckListener implements AdManager.RewardListener {
    public final PurchaseBaseFragment fragment;

    public RewardCheckListener(PurchaseBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRewardResult(boolean rewarded) {
        // False covers every outcome without a reward, so any such outcome falls back to the
        // fragment's own ad network.
        if (rewarded) {
            PurchaseBaseFragment.grantRewardFor(this.fragment);
        } else {
            PurchaseBaseFragment.loadRewardedAdFor(this.fragment);
        }
    }
}
