/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of an ad request.
 */
public class AdRequest {

  public static final int ERROR_CODE_NO_FILL = 3;

  private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras;

  protected AdRequest(@NonNull Builder builder) {
    this.networkExtras = new HashMap<>(builder.networkExtras);
  }

  /**
   * Builds an {@link AdRequest}.
   */
  public static class Builder {

    private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras =
        new HashMap<>();

    public Builder() {
    }

    /**
     * Extras for a mediation adapter (for instance "npa" = "1" for AdMobAdapter).
     */
    @NonNull
    public Builder addNetworkExtrasBundle(
        @NonNull Class<? extends MediationExtrasReceiver> adapterClass,
        @NonNull Bundle networkExtras) {
      this.networkExtras.put(adapterClass, networkExtras);
      return this;
    }

    @NonNull
    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
