/*
 * RxJava map step that hands a list to BillingRepository.mapProductDetails and returns that call's
 * result.
 */
package ru.prideren.data.repository;

import java.util.List;
import io.reactivex.functions.Function;

public final class ListMapper implements Function {
    public ListMapper() {
    }

    @Override
    public final Object apply(Object list) {
        return BillingRepository.mapProductDetails((List) list);
    }
}
