/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

/**
 * The parameters of a full-screen ad request.
 */
public final class AdRequestConfiguration {

  private final String adUnitId;

  private AdRequestConfiguration(Builder builder) {
    this.adUnitId = builder.adUnitId;
  }

  /**
   * Builds an {@link AdRequestConfiguration}.
   */
  public static final class Builder {

    private final String adUnitId;

    public Builder(@NonNull String adUnitId) {
      this.adUnitId = adUnitId;
    }

    @NonNull
    public AdRequestConfiguration build() {
      return new AdRequestConfiguration(this);
    }
  }
}
