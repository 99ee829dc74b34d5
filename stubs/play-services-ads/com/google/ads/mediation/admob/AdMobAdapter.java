/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/**
 * The AdMob adapter class, used as the key of AdMob network extras.
 */
public final class AdMobAdapter implements MediationExtrasReceiver {

  public AdMobAdapter() {
  }
}
