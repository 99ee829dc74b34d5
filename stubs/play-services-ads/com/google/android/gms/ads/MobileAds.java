/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Initialization of the ads SDK; this stand-in has nothing to initialize.
 */
public class MobileAds {

  private MobileAds() {
  }

  public static void initialize(@NonNull Context context) {
  }

  /**
   * Tells the listener at once (on the main thread) that initialization is complete, with no
   * adapters.
   */
  public static void initialize(@NonNull Context context,
      @NonNull OnInitializationCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
        new InitializationStatus() {
          @NonNull
          @Override
          public Map<String, AdapterStatus> getAdapterStatusMap() {
            return Collections.emptyMap();
          }
        }));
  }
}
