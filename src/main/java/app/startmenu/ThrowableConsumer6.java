/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onCurrentPlansError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer6 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer6(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onCurrentPlansError(presenter, (Throwable) object);
    }
}
