/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * What is paid for and how it may be paid.
 */
public final class PaymentParameters {

  @NonNull
  private final Amount amount;
  @NonNull
  private final String title;
  @NonNull
  private final String subtitle;
  @NonNull
  private final String clientApplicationKey;
  @NonNull
  private final String shopId;
  @NonNull
  private final SavePaymentMethod savePaymentMethod;
  @NonNull
  private final Set<PaymentMethodType> paymentMethodTypes;
  @Nullable
  private final String gatewayId;
  @Nullable
  private final String customReturnUrl;
  @Nullable
  private final String userPhoneNumber;
  @NonNull
  private final GooglePayParameters googlePayParameters;
  @Nullable
  private final String authCenterClientId;

  public PaymentParameters(@NonNull Amount amount, @NonNull String title,
      @NonNull String subtitle, @NonNull String clientApplicationKey, @NonNull String shopId,
      @NonNull SavePaymentMethod savePaymentMethod,
      @NonNull Set<PaymentMethodType> paymentMethodTypes, @Nullable String gatewayId,
      @Nullable String customReturnUrl, @Nullable String userPhoneNumber,
      @NonNull GooglePayParameters googlePayParameters, @Nullable String authCenterClientId) {
    this.amount = amount;
    this.title = title;
    this.subtitle = subtitle;
    this.clientApplicationKey = clientApplicationKey;
    this.shopId = shopId;
    this.savePaymentMethod = savePaymentMethod;
    this.paymentMethodTypes = paymentMethodTypes;
    this.gatewayId = gatewayId;
    this.customReturnUrl = customReturnUrl;
    this.userPhoneNumber = userPhoneNumber;
    this.googlePayParameters = googlePayParameters;
    this.authCenterClientId = authCenterClientId;
  }
}
