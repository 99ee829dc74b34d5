/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

import androidx.annotation.NonNull;

import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme;

/**
 * Look of the checkout screens.
 */
public final class UiParameters {

  private final boolean showLogo;
  @NonNull
  private final ColorScheme colorScheme;

  public UiParameters(boolean showLogo, @NonNull ColorScheme colorScheme) {
    this.showLogo = showLogo;
    this.colorScheme = colorScheme;
  }
}
