package setup;

import java.util.List;

import common.CategoryLoadResult;

import io.reactivex.functions.Function3;

import ru.prideren.data.entities.db.Category;

/**
 * Joins the three set-up queries into one result, in the order the presenter reads it: the
 * categories, the word count, the completely learned word count.
 */
public final class StatusCombiner implements Function3<List<Category>, Integer, Integer, CategoryLoadResult<List<Category>, Integer, Integer>> {

    @Override
    public CategoryLoadResult<List<Category>, Integer, Integer> apply(List<Category> categories, Integer wordCount, Integer completelyLearnedCount) {
        // Both counts are Integer, so sources combined in the wrong order would still compile and
        // silently swap them.
        return new CategoryLoadResult<>(categories, wordCount, completelyLearnedCount);
    }
}
