/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onOfferResolvingError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer2 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer2(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onOfferResolvingError(presenter, (Throwable) object);
    }
}
