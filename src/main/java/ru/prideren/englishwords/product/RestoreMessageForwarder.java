/*
 * RxJava Action whose run calls the presenter's static showRestoreMessage with the presenter given
 * at construction, passing nothing else.
 */
package ru.prideren.englishwords.product;

import io.reactivex.functions.Action;

public final class RestoreMessageForwarder implements Action {
    public final PremiumProductPresenter presenter;

    public RestoreMessageForwarder(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        PremiumProductPresenter.showRestoreMessage(this.presenter);
    }
}
