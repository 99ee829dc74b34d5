/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

import androidx.annotation.NonNull;

/**
 * An error of the consent SDK.
 */
public class FormError {

  /**
   * The error codes.
   */
  public @interface ErrorCode {
    int INVALID_OPERATION = 3;
  }

  private final String message;

  /**
   * errorCode is dropped here; Google's FormError keeps it for getErrorCode().
   */
  public FormError(int errorCode, @NonNull String message) {
    this.message = message;
  }

  @NonNull
  public String getMessage() {
    return message;
  }
}
