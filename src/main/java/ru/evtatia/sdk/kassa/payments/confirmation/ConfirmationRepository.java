/*
 * Suspend-style contract keyed by an auth token: starting a confirmation and submitting a code
 * each resolve to a ConfirmationResult through the Continuation.
 */
package ru.evtatia.sdk.kassa.payments.confirmation;

import kotlin.coroutines.Continuation;

public interface ConfirmationRepository {
    Object startConfirmation(String authToken, Continuation<? super ConfirmationResult> continuation);
    Object confirmCode(String authToken, String code, Continuation<? super ConfirmationResult> continuation);
}
