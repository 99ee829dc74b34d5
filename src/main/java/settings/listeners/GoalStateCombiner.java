package settings.listeners;

import java.util.List;

import functions.CombineFunction;
import model.CategoryLoadResult;

/**
 * Unchecked casts: the inputs must be a List and two Booleans in this order, or a
 * ClassCastException is thrown.
 */
public final class GoalStateCombiner implements CombineFunction {
    @Override
    public Object combine(Object list, Object bool, Object bool2) {
        return new CategoryLoadResult<>((List) list, (Boolean) bool, (Boolean) bool2);
    }
}
