/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * The consent state of the user.
 */
public interface ConsentInformation {

  /**
   * The consent states.
   */
  @interface ConsentStatus {
    int UNKNOWN = 0;
    int NOT_REQUIRED = 1;
    int REQUIRED = 2;
    int OBTAINED = 3;
  }

  /**
   * Whether a privacy options entry point is required.
   */
  enum PrivacyOptionsRequirementStatus {
    UNKNOWN, NOT_REQUIRED, REQUIRED
  }

  /**
   * Told when the consent information was updated.
   */
  interface OnConsentInfoUpdateSuccessListener {

    void onConsentInfoUpdateSuccess();
  }

  /**
   * Told when the consent information could not be updated.
   */
  interface OnConsentInfoUpdateFailureListener {

    void onConsentInfoUpdateFailure(@NonNull FormError error);
  }

  void requestConsentInfoUpdate(@NonNull Activity activity,
      @NonNull ConsentRequestParameters params,
      @NonNull OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
      @NonNull OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

  void reset();

  int getConsentStatus();

  boolean canRequestAds();

  boolean isConsentFormAvailable();

  @NonNull
  PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
}
