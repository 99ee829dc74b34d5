/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad. This stand-in never loads one: {@link #load} reports "no fill".
 */
public abstract class RewardedAd {

  public RewardedAd() {
  }

  /**
   * Reports "no fill" to the callback, on the main thread.
   */
  public static void load(@NonNull Context context, @NonNull String adUnitId,
      @NonNull AdRequest adRequest, @NonNull RewardedAdLoadCallback loadCallback) {
    final LoadAdError noFill = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
        "com.google.android.gms.ads", null);
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(noFill));
  }

  public abstract void setFullScreenContentCallback(
      @Nullable FullScreenContentCallback fullScreenContentCallback);

  public abstract void show(@NonNull Activity activity,
      @NonNull OnUserEarnedRewardListener onUserEarnedRewardListener);
}
