package app.startmenu;

import android.util.Pair;

import java.util.List;

import b7.b_2;
import goal.GoalProgress;

/**
 * Combines two results into a Pair, with the List first and GoalProgress second.
 */
public final class ListPairFactory implements b_2 {
    @Override
    public Object apply(final Object first, Object second) {
        return Pair.create((List) first, (GoalProgress) second);
    }
}
