/*
 * Error consumer that passes each Throwable to the static PremiumPresenter.onSilentError handler.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer4 implements Consumer {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.onSilentError((Throwable) object);
    }
}
