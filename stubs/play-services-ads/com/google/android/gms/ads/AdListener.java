/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Told about the life of a banner ad.
 */
public abstract class AdListener {

  public AdListener() {
  }

  public void onAdClicked() {
  }

  public void onAdClosed() {
  }

  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
  }

  public void onAdImpression() {
  }

  public void onAdLoaded() {
  }

  public void onAdOpened() {
  }
}
