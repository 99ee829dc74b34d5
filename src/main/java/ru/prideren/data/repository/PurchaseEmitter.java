/*
 * An RxJava SingleOnSubscribe that, on each subscription, passes its repository, purchase list and
 * the new emitter to BillingRepository.subscribeToProductDetailsList; the Single finishes only
 * when that method signals the emitter.
 */
package ru.prideren.data.repository;

import java.util.List;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PurchaseEmitter implements SingleOnSubscribe {
    public final BillingRepository repository;
    public final List purchases;

    public PurchaseEmitter(BillingRepository repository, List purchases) {
        this.repository = repository;
        this.purchases = purchases;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BillingRepository.subscribeToProductDetailsList(repository, purchases, emitter);
    }
}
