/*
 * Passes every error it receives to PremiumPresenter.ignoreFetchError, which drops it with no
 * effect.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object obj) throws Exception {
        PremiumPresenter.ignoreFetchError((Throwable) obj);
    }
}
