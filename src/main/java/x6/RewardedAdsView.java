package x6;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Callbacks of the stand-alone rewarded-ad screen.
 */
public interface RewardedAdsView extends MvpView {

    /**
     * shouldLoad is false when the remote config or the watch limits allow no ad now.
     */
    void loadAd(boolean shouldLoad);

    /**
     * Receives the Throwable itself, not a display message.
     */
    void showError(Throwable error);
}
