package app.startmenu;

import b7.e_2;

/**
 * Stateless; passes each Throwable to PremiumPresenter.logError.
 */
public final class ThrowableLogConsumer implements e_2 {
    @Override
    public void accept(final Object object) {
        // A non-Throwable value fails the cast.
        PremiumPresenter.logError((Throwable) object);
    }
}
