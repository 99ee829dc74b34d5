/*
 * An RxJava Function that casts each value to PlansResult and returns its plan list.
 */
package ru.prideren.data.repository;

import ru.prideren.data.api.premium.PlansResult;
import io.reactivex.functions.Function;

public final class PlansMapper implements Function {
    @Override
    public final Object apply(Object response) {
        return ((PlansResult) response).getPlans();
    }
}
