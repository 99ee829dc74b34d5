/*
 * Combines a List and a TotalsInfo from two streams into one android.util.Pair, with the list as
 * first.
 */
package app.startmenu;

import android.util.Pair;

import java.util.List;

import app.goal.layout.TotalsInfo;
import io.reactivex.functions.BiFunction;

public final class ListPairFactory implements BiFunction {
    @Override
    public Object apply(final Object first, Object second) {
        return Pair.create((List) first, (TotalsInfo) second);
    }
}
