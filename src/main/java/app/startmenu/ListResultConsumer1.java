/*
 * Passes each List from an RxJava stream, with the presenter captured at construction, to
 * PremiumPresenter.onBillingDiscountLoaded; other types fail the cast.
 */
package app.startmenu;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListResultConsumer1 implements Consumer {
    public final PremiumPresenter presenter;

    public ListResultConsumer1(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onBillingDiscountLoaded(presenter, (List) object);
    }
}
