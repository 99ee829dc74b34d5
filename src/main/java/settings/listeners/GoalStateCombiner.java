/*
 * Combines three stream values into one CategoryLoadResult by casting each raw argument; a wrong
 * type fails with ClassCastException.
 */
package settings.listeners;

import java.util.List;

import io.reactivex.functions.Function3;
import common.CategoryLoadResult;

public final class GoalStateCombiner implements Function3 {
    @Override
    public Object apply(Object list, Object bool, Object bool2) {
        return new CategoryLoadResult<>((List) list, (Boolean) bool, (Boolean) bool2);
    }
}
