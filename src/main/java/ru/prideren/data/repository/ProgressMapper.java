/*
 * Adapts BillingRepository.mapPurchaseResult to an RxJava Function by capturing the owner and
 * casting each input to Optional.
 */
package ru.prideren.data.repository;

import common.Optional;
import io.reactivex.functions.Function;

public final class ProgressMapper implements Function {

    public final BillingRepository owner;

    public ProgressMapper(BillingRepository owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        return BillingRepository.mapPurchaseResult(this.owner, (Optional) obj);
    }
}
