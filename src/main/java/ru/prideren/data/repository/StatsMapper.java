/*
 * Adapts BillingRepository.flatMapPurchaseResult to an RxJava Function by capturing the owner and
 * casting each input to Optional.
 */
package ru.prideren.data.repository;

import common.Optional;
import io.reactivex.functions.Function;

public final class StatsMapper implements Function {

    public final BillingRepository owner;

    public StatsMapper(BillingRepository owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        return BillingRepository.flatMapPurchaseResult(this.owner, (Optional) obj);
    }
}
