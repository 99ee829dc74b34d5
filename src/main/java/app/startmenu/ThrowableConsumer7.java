/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onBillingError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer7 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer7(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onBillingError(presenter, (Throwable) object);
    }
}
