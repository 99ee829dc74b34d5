/*
 * Declares the callbacks that PremiumPresenter pushes results into: combined plan details, the
 * category list, the largest discount as a percentage, the selected plan with polled study stats,
 * period options with totals, and errors.
 */
package app.startmenu;

import java.util.List;

import app.catalog.DailyLimitInfo;
import app.goal.layout.TotalsInfo;
import app.goal.layout.LayoutSpec;
import app.goal.layout.StreakInfo;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.repository.StatsRepository2;
import study.StudyStats;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PremiumView extends MvpView {

    void showPlanDetails(Long trialId, DailyLimitInfo account, StreakInfo selectedPlan, List<LayoutSpec> options);

    void showPlanList(List<Category> available);

    void showDiscount(double percent);

    void showSelectedPlan(DailyLimitInfo account, StudyStats selectedState);

    void showPeriodOptions(TotalsInfo state, List<LayoutSpec> options, StatsRepository2.StatsPeriod period);

    void onError(Throwable error);

}
