/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onPurchaseCompletedError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer5 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer5(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPurchaseCompletedError(presenter, (Throwable) object);
    }
}
