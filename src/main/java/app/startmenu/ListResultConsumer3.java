/*
 * Passes each List from an RxJava stream, with the presenter captured at construction, to
 * PremiumPresenter.onShowPlans; other types fail the cast.
 */
package app.startmenu;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListResultConsumer3 implements Consumer {
    public final PremiumPresenter presenter;

    public ListResultConsumer3(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onShowPlans(presenter, (List) object);
    }
}
