/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

/**
 * The parameters of a banner ad request.
 */
public final class AdRequest {

  private AdRequest() {
  }

  /**
   * Builds an {@link AdRequest}.
   */
  public static final class Builder {

    public Builder() {
    }

    @NonNull
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
