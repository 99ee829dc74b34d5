/*
 * Error consumer that passes each Throwable to the static PremiumPresenter.logError handler.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableLogConsumer implements Consumer {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.logError((Throwable) object);
    }
}
