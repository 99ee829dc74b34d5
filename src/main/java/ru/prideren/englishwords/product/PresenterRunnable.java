/*
 * RxJava Action that, when run, calls the presenter's static hideBlockingProgress for the
 * presenter captured at construction.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Action;

public final class PresenterRunnable implements Action {
    public final PremiumProductPresenter presenter;

    public PresenterRunnable(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PremiumProductPresenter.hideBlockingProgress(this.presenter);
    }
}
