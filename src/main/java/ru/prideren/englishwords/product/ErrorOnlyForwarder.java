/*
 * RxJava Consumer that casts each received value to Throwable and hands it, along with the stored
 * presenter, to the static showErrorOnly method.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Consumer;

public final class ErrorOnlyForwarder implements Consumer {
    public final PremiumProductPresenter presenter;

    public ErrorOnlyForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object th) {
        PremiumProductPresenter.showErrorOnly(this.presenter, (Throwable) th);
    }
}
