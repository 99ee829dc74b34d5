/*
 * Combines a DailyLimitInfo and a StudyStats from two streams into one android.util.Pair, with the
 * DailyLimitInfo as first.
 */
package app.startmenu;

import android.util.Pair;

import app.catalog.DailyLimitInfo;
import study.StudyStats;
import io.reactivex.functions.BiFunction;

public final class PairFactory implements BiFunction {
    @Override
    public Object apply(final Object first, Object second) {
        return Pair.create((DailyLimitInfo) first, (StudyStats) second);
    }
}
