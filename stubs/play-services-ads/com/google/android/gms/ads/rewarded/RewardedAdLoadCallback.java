/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Told when a rewarded ad has loaded or failed to load.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {

  public RewardedAdLoadCallback() {
  }
}
