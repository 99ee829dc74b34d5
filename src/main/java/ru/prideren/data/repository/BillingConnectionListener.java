/*
 * Serves as the subscribe step of an RxJava Single. Each subscription passes the captured
 * repository and flag, plus that subscriber's own emitter, to
 * BillingRepository.subscribeToPurchases, so the Single ends only through what is signalled on the
 * emitter.
 */
package ru.prideren.data.repository;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class BillingConnectionListener implements SingleOnSubscribe {
    public final BillingRepository repository;
    public final boolean flag;

    public BillingConnectionListener(BillingRepository repository, boolean flag) {
        this.repository = repository;
        this.flag = flag;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        BillingRepository.subscribeToPurchases(this.repository, this.flag, emitter);
    }
}
