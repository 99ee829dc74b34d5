/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Told about the life of a banner.
 */
public interface BannerAdEventListener {

  void onAdLoaded();

  void onAdFailedToLoad(@NonNull AdRequestError error);

  void onAdClicked();

  void onLeftApplication();

  void onReturnedToApplication();

  void onImpression(@Nullable ImpressionData impressionData);
}
