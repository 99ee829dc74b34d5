package app.startmenu;

import b7.e_2;

/**
 * Stateless; passes each Throwable to PremiumPresenter.alertError.
 */
public final class ThrowableAlertConsumer implements e_2 {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.alertError((Throwable) object);
    }
}
