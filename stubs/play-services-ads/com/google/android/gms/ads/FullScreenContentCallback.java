/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

/**
 * Told about the life of a full-screen ad.
 */
public abstract class FullScreenContentCallback {

  public FullScreenContentCallback() {
  }

  public void onAdDismissedFullScreenContent() {
  }
}

