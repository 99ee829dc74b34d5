package app.startmenu;

import b7.e_2;

/**
 * Stateless; passes each Throwable to PremiumPresenter.onIgnoredError.
 */
public final class ThrowableConsumer10 implements e_2 {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.onIgnoredError((Throwable) object);
    }
}
