package app.startmenu;

import b7.e_2;

/**
 * Stateless; passes each Throwable to PremiumPresenter.onSilentError.
 */
public final class ThrowableConsumer4 implements e_2 {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.onSilentError((Throwable) object);
    }
}
