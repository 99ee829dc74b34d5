/*
 * RxJava Action that, when run, calls the presenter's static hideProgressAfterPurchase with the
 * presenter it was built with and nothing else.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Action;

public final class HideProgressForwarder implements Action {
    public final PremiumProductPresenter presenter;

    public HideProgressForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void run() {
        PremiumProductPresenter.hideProgressAfterPurchase(this.presenter);
    }
}
