/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * The checkout screen. In this stand-in it shows nothing and closes at once with
 * RESULT_CANCELED, as when the user cancels. It must be declared in the app manifest.
 */
public final class CheckoutActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setResult(RESULT_CANCELED);
    finish();
  }
}
