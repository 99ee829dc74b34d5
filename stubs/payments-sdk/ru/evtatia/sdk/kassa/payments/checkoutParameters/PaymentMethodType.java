/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

/**
 * The ways to pay.
 */
public enum PaymentMethodType {
  YOO_MONEY,
  BANK_CARD,
  SBERBANK,
  SBP
}
