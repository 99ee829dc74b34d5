package ads;

import android.content.Context;

import consent.ConsentManager;

import ru.prideren.data.repository.RemoteConfigReader;

/**
 * The rewarded-ad service the DI shares between the purchase screen and the word screen. A
 * stand-in: it shows no ad and reports to the listener that no reward was earned. It is also the
 * consent manager the word screen's ad view is given (consent.ConsentManager).
 */
public class AdManager implements ConsentManager {

    /** Told once per request whether the user earned the reward. */
    public interface RewardListener {
        /**
         * Called synchronously inside showRewardedAd, on the caller's thread, before that call
         * returns.
         */
        void onRewardResult(boolean rewarded);
    }

    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Shows a rewarded ad of the given network; the listener may be null (the reward is then not
     * counted). No ad is shown here, so the listener hears "not rewarded" right away.
     */
    public void showRewardedAd(RemoteConfigReader.AdsProvider provider, RewardListener listener) {
        if (listener != null) {
            // The result arrives before showRewardedAd returns, so callers must not set up state
            // the listener needs after calling it.
            listener.onRewardResult(false);
        }
    }
}
