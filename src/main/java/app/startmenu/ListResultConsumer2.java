/*
 * Passes each List from an RxJava stream, with the presenter captured at construction, to
 * PremiumPresenter.onPlanDiscountLoaded; other types fail the cast.
 */
package app.startmenu;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListResultConsumer2 implements Consumer {
    public final PremiumPresenter presenter;

    public ListResultConsumer2(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanDiscountLoaded(presenter, (List) object);
    }
}
