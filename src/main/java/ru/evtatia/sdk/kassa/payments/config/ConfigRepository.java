/*
 * Exposes configuration two ways: a Kotlin suspend fetch, seen from Java as taking a Continuation
 * and returning Object, and a synchronous getter.
 */
package ru.evtatia.sdk.kassa.payments.config;

import ru.evtatia.sdk.kassa.payments.model.Config;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ConfigRepository {

    Object fetchConfig(Continuation<? super Result<Config>> continuation);

    Config getConfig();
}
