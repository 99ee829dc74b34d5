/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onSubscriptionError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer8 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer8(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onSubscriptionError(presenter, (Throwable) object);
    }
}
