/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug settings of a consent request.
 */
public class ConsentDebugSettings {

  /**
   * The debug geographies.
   */
  public @interface DebugGeography {
    int DEBUG_GEOGRAPHY_DISABLED = 0;
    int DEBUG_GEOGRAPHY_EEA = 1;
    int DEBUG_GEOGRAPHY_NOT_EEA = 2;
  }

  private final int debugGeography;
  private final boolean testDevice;

  private ConsentDebugSettings(Builder builder) {
    this.debugGeography = builder.debugGeography;
    this.testDevice = !builder.testDeviceHashedIds.isEmpty();
  }

  public int getDebugGeography() {
    return debugGeography;
  }

  public boolean isTestDevice() {
    return testDevice;
  }

  /**
   * Builds {@link ConsentDebugSettings}.
   */
  public static class Builder {

    private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
    private final List<String> testDeviceHashedIds = new ArrayList<>();

    public Builder(@NonNull Context context) {
    }

    @NonNull
    public Builder setDebugGeography(int debugGeography) {
      this.debugGeography = debugGeography;
      return this;
    }

    @NonNull
    public Builder addTestDeviceHashedId(@NonNull String hashedId) {
      testDeviceHashedIds.add(hashedId);
      return this;
    }

    @NonNull
    public ConsentDebugSettings build() {
      return new ConsentDebugSettings(this);
    }
  }
}
