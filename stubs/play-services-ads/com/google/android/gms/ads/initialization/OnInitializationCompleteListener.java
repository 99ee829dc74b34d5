/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

/**
 * Told when the ads SDK has initialized.
 */
public interface OnInitializationCompleteListener {

  void onInitializationComplete(@NonNull InitializationStatus initializationStatus);
}
