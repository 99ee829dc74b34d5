/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.rewarded;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Told when a rewarded ad has loaded or failed to load.
 */
public interface RewardedAdLoadListener {

  void onAdLoaded(@NonNull RewardedAd rewardedAd);

  void onAdFailedToLoad(@NonNull AdRequestError error);
}
