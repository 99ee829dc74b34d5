/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.rewarded;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Told about the life of a shown rewarded ad.
 */
public interface RewardedAdEventListener {

  void onAdShown();

  void onAdFailedToShow(@NonNull AdError adError);

  void onAdDismissed();

  void onAdClicked();

  void onAdImpression(@NonNull ImpressionData impressionData);

  void onRewarded(@NonNull Reward reward);
}
