package app.startmenu;

import java.util.List;

import b7.e_2;

/**
 * Forwards each emitted List to onPlanDiscountLoaded for the held presenter.
 */
public final class ListResultConsumer2 implements e_2 {
    public final PremiumPresenter presenter;

    public ListResultConsumer2(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanDiscountLoaded(presenter, (List) object);
    }
}
