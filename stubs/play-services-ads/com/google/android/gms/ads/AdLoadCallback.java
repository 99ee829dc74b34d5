/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Told when an ad has loaded or failed to load.
 */
public abstract class AdLoadCallback<AdT> {

  public AdLoadCallback() {
  }

  public void onAdLoaded(@NonNull AdT ad) {
  }

  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
  }
}
