package app.startmenu;

import b7.e_2;

/**
 * Passes current plan load failures to onCurrentPlansError for the held presenter.
 */
public final class ThrowableConsumer6 implements e_2 {
    public final PremiumPresenter presenter;

    public ThrowableConsumer6(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onCurrentPlansError(presenter, (Throwable) object);
    }
}
