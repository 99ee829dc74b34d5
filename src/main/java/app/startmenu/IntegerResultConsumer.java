package app.startmenu;

import b7.e_2;

/**
 * Forwards each emitted Integer to onOfferDiscountLoaded for the held presenter.
 */
public final class IntegerResultConsumer implements e_2 {
    public final PremiumPresenter presenter;

    public IntegerResultConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onOfferDiscountLoaded(presenter, (Integer) object);
    }
}
