/*
 * Passes each Integer from an RxJava stream, with the captured presenter, to
 * PremiumPresenter.onOfferDiscountLoaded; a value of another type fails the cast.
 */
package app.startmenu;

import io.reactivex.functions.Consumer;

public final class IntegerResultConsumer implements Consumer {
    public final PremiumPresenter presenter;

    public IntegerResultConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onOfferDiscountLoaded(presenter, (Integer) object);
    }
}
