/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The parameters of a consent information update.
 */
public class ConsentRequestParameters {

  private final boolean tagForUnderAgeOfConsent;
  private final ConsentDebugSettings consentDebugSettings;

  private ConsentRequestParameters(Builder builder) {
    this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    this.consentDebugSettings = builder.consentDebugSettings;
  }

  public boolean isTagForUnderAgeOfConsent() {
    return tagForUnderAgeOfConsent;
  }

  @Nullable
  public ConsentDebugSettings getConsentDebugSettings() {
    return consentDebugSettings;
  }

  /**
   * Builds {@link ConsentRequestParameters}.
   */
  public static class Builder {

    private boolean tagForUnderAgeOfConsent;
    private ConsentDebugSettings consentDebugSettings;

    public Builder() {
    }

    @NonNull
    public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
      this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
      return this;
    }

    @NonNull
    public Builder setConsentDebugSettings(@Nullable ConsentDebugSettings consentDebugSettings) {
      this.consentDebugSettings = consentDebugSettings;
      return this;
    }

    @NonNull
    public Builder setAdMobAppId(@Nullable String adMobAppId) {
      return this;
    }

    @NonNull
    public ConsentRequestParameters build() {
      return new ConsentRequestParameters(this);
    }
  }
}
