/*
 * RxJava three-way combiner that wraps a Category and two lists into one CategoryLoadResult,
 * keeping argument order.
 */
package app.category.callbacks;

import java.util.List;

import common.CategoryLoadResult;
import ru.prideren.data.entities.db.Category;
import io.reactivex.functions.Function3;

public final class CategoryResultCombiner implements Function3 {
    @Override
    public final Object apply(Object category, Object firstList, Object secondList) {
        // An argument of any other type throws ClassCastException here.
        return new CategoryLoadResult<>((Category) category, (List) firstList, (List) secondList);
    }
}
