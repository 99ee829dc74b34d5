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

  @NonNull
  public BigDecimal getValue() {
    return value;
  }

  @NonNull
  public Currency getCurrency() {
    return currency;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Amount)) {
      return false;
    }
    Amount other = (Amount) o;
    return value.equals(other.value) && currency.equals(other.currency);
  }

  @Override
  public int hashCode() {
    return 31 * value.hashCode() + currency.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return "Amount(value=" + value + ", currency=" + currency + ")";
  }
}
