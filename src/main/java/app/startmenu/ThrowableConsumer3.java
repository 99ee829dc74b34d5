/*
 * Error consumer that passes each Throwable to the static PremiumPresenter.onBackgroundError
 * handler; it keeps no state.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer3 implements Consumer {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.onBackgroundError((Throwable) object);
    }
}
