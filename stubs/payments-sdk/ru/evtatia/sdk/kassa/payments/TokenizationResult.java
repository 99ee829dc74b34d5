/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments;

import androidx.annotation.NonNull;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

/**
 * The result of a successful tokenization: the payment token and the chosen payment method.
 */
public final class TokenizationResult {

  @NonNull
  private final String paymentToken;
  @NonNull
  private final PaymentMethodType paymentMethodType;

  public TokenizationResult(@NonNull String paymentToken,
      @NonNull PaymentMethodType paymentMethodType) {
    this.paymentToken = paymentToken;
    this.paymentMethodType = paymentMethodType;
  }

  @NonNull
  public String getPaymentToken() {
    return paymentToken;
  }

  @NonNull
  public PaymentMethodType getPaymentMethodType() {
    return paymentMethodType;
  }
}
