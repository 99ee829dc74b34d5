/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Entry point of the consent SDK.
 */
public final class UserMessagingPlatform {

  private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
    @Override
    public int getConsentStatus() {
      return ConsentStatus.NOT_REQUIRED;
    }
  };

  /**
   * Told when a consent form was loaded.
   */
  public interface OnConsentFormLoadSuccessListener {

    void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm);
  }

  /**
   * Told when a consent form could not be loaded.
   */
  public interface OnConsentFormLoadFailureListener {

    void onConsentFormLoadFailure(@NonNull FormError formError);
  }

  private UserMessagingPlatform() {
  }

  private static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  /**
   * The consent information: consent is never required.
   */
  @NonNull
  public static ConsentInformation getConsentInformation(@NonNull Context context) {
    return CONSENT_INFORMATION;
  }

  /**
   * There is no form to load: reports a failure.
   */
  public static void loadConsentForm(@NonNull Context context,
      @NonNull OnConsentFormLoadSuccessListener successListener,
      @NonNull OnConsentFormLoadFailureListener failureListener) {
    final FormError error = new FormError(FormError.ErrorCode.INVALID_OPERATION,
        "No available form can be built.");
    post(() -> failureListener.onConsentFormLoadFailure(error));
  }
}
