package app.startmenu;

import b7.e_2;

/**
 * Passes subscription failures to onSubscriptionError for the held presenter.
 */
public final class ThrowableConsumer8 implements e_2 {
    public final PremiumPresenter presenter;

    public ThrowableConsumer8(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onSubscriptionError(presenter, (Throwable) object);
    }
}
