package app.startmenu;

import b7.e_2;
import premium.PremiumData;

/**
 * Forwards loaded PremiumData to onPlanDataLoaded for the presenter it was built with.
 */
public final class ScreenResultConsumer implements e_2 {
    public final PremiumPresenter presenter;

    public ScreenResultConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanDataLoaded(presenter, (PremiumData) object);
    }
}
