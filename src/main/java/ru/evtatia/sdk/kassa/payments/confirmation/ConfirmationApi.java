/*
 * Confirmation calls written as Kotlin suspend functions, seen from Java. Each takes an auth token
 * and a Continuation, and returns either an ApiResponse-wrapped result or Kotlin's suspension
 * marker, resuming the continuation later.
 */
package ru.evtatia.sdk.kassa.payments.confirmation;

import kotlin.coroutines.Continuation;
import ru.evtatia.sdk.kassa.payments.model.ApiResponse;
import ru.evtatia.sdk.kassa.payments.model.ConfirmationInfo;
import ru.evtatia.sdk.kassa.payments.model.ConfirmationStatusInfo;

public interface ConfirmationApi {

    Object requestConfirmation(String authToken,
            Continuation<? super ApiResponse<ConfirmationInfo>> continuation);

    Object requestConfirmationStatus(String authToken,
            Continuation<? super ApiResponse<ConfirmationStatusInfo>> continuation);
}
