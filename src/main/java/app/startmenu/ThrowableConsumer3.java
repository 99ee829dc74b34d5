package app.startmenu;

import b7.e_2;

/**
 * Stateless; passes each Throwable to PremiumPresenter.onBackgroundError.
 */
public final class ThrowableConsumer3 implements e_2 {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.onBackgroundError((Throwable) object);
    }
}
