/*
 * Rx Function that casts its input to ServerResponse and returns
 * PremiumRepository.parsePlansResponse of it.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;
import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return PremiumRepository.parsePlansResponse((ServerResponse) obj);
    }
}
