/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Initialization of the ads SDK; this stand-in has nothing to initialize.
 */
public final class MobileAds {

  private MobileAds() {
  }

  /**
   * Tells the listener (on the main thread) that initialization is complete.
   */
  public static void initialize(@NonNull Context context,
      @NonNull InitializationListener initializationListener) {
    new Handler(Looper.getMainLooper()).post(initializationListener::onInitializationCompleted);
  }

  public static void setUserConsent(boolean consent) {
  }
}
