/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A consent form.
 */
public interface ConsentForm {

  /**
   * Told when the form is dismissed; the error is null when none happened.
   */
  interface OnConsentFormDismissedListener {

    void onConsentFormDismissed(@Nullable FormError formError);
  }

  void show(@NonNull Activity activity, @NonNull OnConsentFormDismissedListener listener);
}
