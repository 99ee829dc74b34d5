package ru.prideren.data.repository;

import java.util.List;

/**
 * Merges two SKU lists into one.
 */
public final class MergeListsFunction implements b7.b_2 {
    @Override
    public final Object apply(Object first, Object second) {
        return BillingRepository.mergeSkuLists((List) first, (List) second);
    }
}
