/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a full-screen ad request.
 */
public final class AdRequestConfiguration {

  private final String adUnitId;
  private final Map<String, String> parameters;

  private AdRequestConfiguration(Builder builder) {
    this.adUnitId = builder.adUnitId;
    this.parameters = builder.parameters == null
        ? Collections.<String, String>emptyMap() : new HashMap<>(builder.parameters);
  }

  @NonNull
  public String getAdUnitId() {
    return adUnitId;
  }

  @NonNull
  public Map<String, String> getParameters() {
    return parameters;
  }

  /**
   * Builds an {@link AdRequestConfiguration}.
   */
  public static final class Builder {

    private final String adUnitId;
    private Map<String, String> parameters;

    public Builder(@NonNull String adUnitId) {
      this.adUnitId = adUnitId;
    }

    @NonNull
    public Builder setParameters(@Nullable Map<String, String> parameters) {
      this.parameters = parameters;
      return this;
    }

    @NonNull
    public AdRequestConfiguration build() {
      return new AdRequestConfiguration(this);
    }
  }
}
