/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Told when an interstitial ad has loaded or failed to load.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {

  public InterstitialAdLoadCallback() {
  }
}
