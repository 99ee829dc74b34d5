/*
 * Holds a presenter together with the stats period that was requested, and passes each emitted
 * pair of period stats and totals to showPlanOptions along with that period, so the view knows
 * which bucket size the data uses.
 */
package app.startmenu;

import android.util.Pair;

import ru.prideren.data.repository.StatsRepository2;
import io.reactivex.functions.Consumer;

public final class PeriodPlanConsumer implements Consumer {
    public final PremiumPresenter presenter;
    public final StatsRepository2.StatsPeriod period;

    public PeriodPlanConsumer(PremiumPresenter premiumPresenter, StatsRepository2.StatsPeriod statsPeriod) {
        this.presenter = premiumPresenter;
        this.period = statsPeriod;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.showPlanOptions(this.period, (Pair) obj);
    }
}
