/*
 * Rx Action that runs updateSelectedCategoriesBridge with the captured repository and list when
 * executed.
 */
package ru.prideren.data.repository;

import java.util.List;
import io.reactivex.functions.Action;

public final class CategoryListAction implements Action {
    public final CategoryRepository categoryRepository;
    public final List categories;

    public CategoryListAction(CategoryRepository categoryRepository, List categories) {
        this.categoryRepository = categoryRepository;
        this.categories = categories;
    }

    @Override
    public final void run() {
        // The list is read only when run executes, not when the action is created.
        CategoryRepository.updateSelectedCategoriesBridge(categoryRepository, categories);
    }
}
