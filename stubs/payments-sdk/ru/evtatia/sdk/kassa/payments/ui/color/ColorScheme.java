/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments.ui.color;

/**
 * The colors of the checkout screens.
 */
public final class ColorScheme {

  private final int primaryColor;

  public ColorScheme(int primaryColor) {
    this.primaryColor = primaryColor;
  }
}
