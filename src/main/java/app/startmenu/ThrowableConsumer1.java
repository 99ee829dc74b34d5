/*
 * Error consumer that passes each Throwable, with the presenter captured at construction, to
 * PremiumPresenter.onPlanDataError.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer1 implements Consumer {
    public final PremiumPresenter presenter;

    public ThrowableConsumer1(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanDataError(presenter, (Throwable) object);
    }
}
