/*
 * Contract for turning a Retrofit response into an Exception that describes the failure.
 */
package ru.evtatia.sdk.kassa.payments.api.failures;

import retrofit2.Response;

public interface ExceptionMapper {
    Exception toException(Response<Object> response);
}
