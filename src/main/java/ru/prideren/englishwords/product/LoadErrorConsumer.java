/*
 * Forwards each error this RxJava consumer receives to the presenter's static onStatusError,
 * casting the raw Object to Throwable.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    public final PremiumProductPresenter presenter;

    public LoadErrorConsumer(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onStatusError(this.presenter, (Throwable) obj);
    }
}
