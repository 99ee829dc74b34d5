package app.startmenu;

import b7.e_2;

/**
 * Passes completed purchase failures to onPurchaseCompletedError for the held presenter.
 */
public final class ThrowableConsumer5 implements e_2 {
    public final PremiumPresenter presenter;

    public ThrowableConsumer5(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPurchaseCompletedError(presenter, (Throwable) object);
    }
}
