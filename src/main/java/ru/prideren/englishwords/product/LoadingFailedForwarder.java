/*
 * RxJava Consumer that casts each received value to Throwable and forwards it, together with the
 * held presenter, to the static onLoadingFailed method.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Consumer;

public final class LoadingFailedForwarder implements Consumer {
    public final PremiumProductPresenter presenter;

    public LoadingFailedForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object th) {
        PremiumProductPresenter.onLoadingFailed(this.presenter, (Throwable) th);
    }
}
