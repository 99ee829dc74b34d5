/*
 * A small stand-in for the payment SDK (ru.evtatia.sdk.kassa.payments), written for this project. It
 * holds only what the app calls. No payment is ever made: the checkout screens it starts close at
 * once with RESULT_CANCELED, as when the user cancels.
 */
package ru.evtatia.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity;
import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme;

/**
 * Entry point of the SDK: intents for the tokenization and confirmation screens, and reading the
 * tokenization result. The screens of this stand-in always answer RESULT_CANCELED.
 */
public final class Checkout {

  /**
   * The extras of a tokenization result.
   */
  static final String EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN";
  static final String EXTRA_PAYMENT_METHOD_TYPE =
      "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE";

  private Checkout() {
  }

  /**
   * The intent of the tokenization screen, to start for a result.
   */
  @NonNull
  public static Intent createTokenizeIntent(@NonNull Context context,
      @NonNull PaymentParameters paymentParameters, @NonNull TestParameters testParameters,
      @Nullable UiParameters uiParameters) {
    return new Intent(context, CheckoutActivity.class);
  }

  /**
   * The intent of the payment confirmation screen, to start for a result.
   */
  @NonNull
  public static Intent createConfirmationIntent(@NonNull Context context,
      @NonNull String confirmationUrl, @NonNull PaymentMethodType paymentMethodType,
      @Nullable String clientApplicationKey, @NonNull ColorScheme colorScheme) {
    return new Intent(context, CheckoutActivity.class);
  }

  /**
   * Reads the result of a tokenization screen that answered RESULT_OK.
   *
   * @throws IllegalArgumentException if the data holds no tokenization result
   */
  @NonNull
  public static TokenizationResult createTokenizationResult(@NonNull Intent data) {
    String token = data.getStringExtra(EXTRA_PAYMENT_TOKEN);
    String type = data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE);
    if (token == null || type == null) {
      throw new IllegalArgumentException("The intent holds no tokenization result");
    }
    return new TokenizationResult(token, PaymentMethodType.valueOf(type));
  }
}
