/*
 * RxJava Consumer that casts each value it receives to Throwable and passes it, with the held
 * presenter, to the presenter's static showErrorMessage.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Consumer;

public final class ErrorMessageForwarder implements Consumer {
    public final PremiumProductPresenter presenter;

    public ErrorMessageForwarder(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object th) {
        PremiumProductPresenter.showErrorMessage(this.presenter, (Throwable) th);
    }
}
