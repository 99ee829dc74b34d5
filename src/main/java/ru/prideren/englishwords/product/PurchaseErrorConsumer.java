/*
 * Forwards each error this RxJava consumer receives to the presenter's static onProductsError,
 * casting the raw Object to Throwable.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Consumer;

public final class PurchaseErrorConsumer implements Consumer {
    public final PremiumProductPresenter presenter;

    public PurchaseErrorConsumer(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onProductsError(this.presenter, (Throwable) obj);
    }
}
