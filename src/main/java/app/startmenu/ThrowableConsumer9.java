/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onCheckoutError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer9 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer9(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onCheckoutError(presenter, (Throwable) object);
    }
}
