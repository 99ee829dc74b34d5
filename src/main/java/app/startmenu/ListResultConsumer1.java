package app.startmenu;

import java.util.List;

import b7.e_2;

/**
 * Forwards each emitted List to onBillingDiscountLoaded for the presenter it was built with.
 */
public final class ListResultConsumer1 implements e_2 {
    public final PremiumPresenter presenter;

    public ListResultConsumer1(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onBillingDiscountLoaded(presenter, (List) object);
    }
}
