/*
 * RxJava Consumer that casts each received value to Throwable and passes it, with the held
 * presenter, to the static onPlansLoadError method.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Consumer;

public final class PlansLoadErrorForwarder implements Consumer {
    public final PremiumProductPresenter presenter;

    public PlansLoadErrorForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object th) {
        PremiumProductPresenter.onPlansLoadError(this.presenter, (Throwable) th);
    }
}
