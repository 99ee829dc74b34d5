/*
 * Error consumer that passes each Throwable to the static PremiumPresenter.alertError handler.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableAlertConsumer implements Consumer {
    @Override
    public void accept(final Object object) {
        PremiumPresenter.alertError((Throwable) object);
    }
}
