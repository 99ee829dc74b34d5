/*
 * Four-argument combiner that packs a DailyLimitInfo, a List, a StreakInfo and an Optional, in
 * that argument order, into one new PlanBundle.
 */
package app.startmenu;

import java.util.List;

import app.catalog.DailyLimitInfo;
import app.goal.layout.StreakInfo;
import common.Optional;
import util.PlanBundle;
import io.reactivex.functions.Function4;

public final class ResultCombiner implements Function4 {
    @Override
    public Object apply(final Object first, Object second, Object third, Object fourth) {
        return new PlanBundle<>((DailyLimitInfo) first, (List) second, (StreakInfo) third, (Optional) fourth);
    }
}
