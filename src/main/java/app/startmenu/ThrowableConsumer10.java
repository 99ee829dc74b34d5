/*
 * Error consumer that passes each Throwable to the static PremiumPresenter.onIgnoredError handler;
 * it keeps no state.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer10 implements Consumer {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.onIgnoredError((Throwable) object);
    }
}
