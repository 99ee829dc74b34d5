/*
 * Passes each PlanBundle from the stream, with the captured presenter, to
 * PremiumPresenter.onPlanDataLoaded; other types fail the cast.
 */
package app.startmenu;

import util.PlanBundle;
import io.reactivex.functions.Consumer;

public final class ScreenResultConsumer implements Consumer {
    public final PremiumPresenter presenter;

    public ScreenResultConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanDataLoaded(presenter, (PlanBundle) object);
    }
}
