package app.startmenu;

import b7.e_2;

/**
 * Passes checkout failures to onCheckoutError for the held presenter.
 */
public final class ThrowableConsumer9 implements e_2 {
    public final PremiumPresenter presenter;

    public ThrowableConsumer9(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onCheckoutError(presenter, (Throwable) object);
    }
}
