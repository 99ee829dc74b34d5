package app.startmenu;

import b7.e_2;

/**
 * Passes offer resolving failures to onOfferResolvingError for the held presenter.
 */
public final class ThrowableConsumer2 implements e_2 {
    public final PremiumPresenter presenter;

    public ThrowableConsumer2(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onOfferResolvingError(presenter, (Throwable) object);
    }
}
