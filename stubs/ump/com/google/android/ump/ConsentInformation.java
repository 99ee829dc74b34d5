/*
 * A small stand-in for Google UMP (com.google.android.ump), written for this project. It holds only
 * what the app calls and reports consent as not required: no consent form is ever shown.
 */
package com.google.android.ump;

/**
 * The consent state of the user.
 */
public interface ConsentInformation {

  /**
   * The consent states (the app's settings screen tests for OBTAINED).
   */
  @interface ConsentStatus {
    int NOT_REQUIRED = 1;
    int OBTAINED = 3;
  }

  int getConsentStatus();
}
