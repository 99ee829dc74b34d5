/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A loaded rewarded ad (never produced by this stand-in).
 */
public interface RewardedAd {

  void setAdEventListener(@Nullable RewardedAdEventListener listener);

  void show(@NonNull Activity activity);
}
