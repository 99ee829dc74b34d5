package app.startmenu;

import b7.e_2;

/**
 * Passes plan data load failures to onPlanDataError for the held presenter.
 */
public final class ThrowableConsumer1 implements e_2 {
    public final PremiumPresenter presenter;

    public ThrowableConsumer1(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanDataError(presenter, (Throwable) object);
    }
}
