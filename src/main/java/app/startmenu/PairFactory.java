package app.startmenu;

import android.util.Pair;

import b7.b_2;
import app.catalog.DailyLimitInfo;
import study.StudyPlan;

/**
 * Combines two results into one Pair, with DailyLimitInfo first and StudyPlan second.
 */
public final class PairFactory implements b_2 {
    @Override
    public Object apply(final Object first, Object second) {
        // The argument order sets the Pair order.
        return Pair.create((DailyLimitInfo) first, (StudyPlan) second);
    }
}
