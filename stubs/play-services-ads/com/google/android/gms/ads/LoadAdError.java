/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The error of a failed ad load.
 */
public final class LoadAdError extends AdError {

  public LoadAdError(int code, @NonNull String message, @NonNull String domain,
      @Nullable AdError cause) {
    super(code, message, domain, cause);
  }
}
