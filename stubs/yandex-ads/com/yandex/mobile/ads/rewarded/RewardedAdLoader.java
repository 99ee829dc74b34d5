/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Loads rewarded ads. This stand-in loads none: each load reports "no fill" to the listener.
 */
public final class RewardedAdLoader {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private RewardedAdLoadListener listener;

  public RewardedAdLoader(@NonNull Context context) {
  }

  public void setAdLoadListener(@Nullable RewardedAdLoadListener listener) {
    this.listener = listener;
  }

  /**
   * Reports "no fill" to the load listener, on the main thread.
   */
  public void loadAd(@NonNull AdRequestConfiguration adRequestConfiguration) {
    handler.post(() -> {
      RewardedAdLoadListener current = listener;
      if (current != null) {
        current.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL,
            "Ad request completed successfully, but there are no ads available."));
      }
    });
  }
}
