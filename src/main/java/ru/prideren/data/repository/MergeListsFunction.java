/*
 * An RxJava BiFunction that casts both inputs to List and returns
 * BillingRepository.mergeProductLists of the two.
 */
package ru.prideren.data.repository;

import java.util.List;
import io.reactivex.functions.BiFunction;

public final class MergeListsFunction implements BiFunction {
    @Override
    public final Object apply(Object first, Object second) {
        return BillingRepository.mergeProductLists((List) first, (List) second);
    }
}
