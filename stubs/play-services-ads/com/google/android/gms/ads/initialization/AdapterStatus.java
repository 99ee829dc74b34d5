/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

/**
 * The initialization state of one mediation adapter.
 */
public interface AdapterStatus {

  /**
   * Whether an adapter is ready.
   */
  enum State {
    NOT_READY, READY
  }

  @NonNull
  State getInitializationState();

  @NonNull
  String getDescription();

  int getLatency();
}
