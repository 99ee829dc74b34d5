/*
 * An RxJava Function that casts each value to a List and returns PremiumRepository.filterPlans of
 * it.
 */
package ru.prideren.data.repository;

import java.util.List;
import io.reactivex.functions.Function;

public final class FilterPlansMapper implements Function {
    @Override
    public final Object apply(Object serverPremiumPlans) {
        return PremiumRepository.filterPlans((List) serverPremiumPlans);
    }
}
