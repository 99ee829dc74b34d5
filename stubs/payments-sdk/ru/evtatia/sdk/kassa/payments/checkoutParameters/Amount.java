/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * A sum of money.
 */
public final class Amount {

  @NonNull
  private final BigDecimal value;
  @NonNull
  private final Currency currency;

  public Amount(@NonNull BigDecimal value, @NonNull Currency currency) {
    this.value = value;
    this.currency = currency;
  }
}
