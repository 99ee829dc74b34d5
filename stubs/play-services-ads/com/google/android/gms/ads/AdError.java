/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An ad error: code, message and domain.
 */
public class AdError {

  private final int code;
  private final String message;
  private final String domain;
  /**
   * No getters here; Google's AdError offers getCode, getMessage, getDomain and getCause.
   */
  private final AdError cause;

  public AdError(int code, @NonNull String message, @NonNull String domain,
      @Nullable AdError cause) {
    this.code = code;
    this.message = message;
    this.domain = domain;
    this.cause = cause;
  }

  @NonNull
  @Override
  public String toString() {
    return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
  }
}
