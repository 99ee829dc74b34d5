/*
 * An Rx Action that keeps a category repository, a category id, a name value and a title, and on
 * run passes them in that order to CategoryRepository.updateCategoryNameBridge.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Action;

/**
 * Deferred action that renames the captured category.
 */
public final class UpdateCategoryNameAction implements Action {
    public final CategoryRepository categoryRepository;
    public final String categoryId;
    public final String nameValue;
    public final String title;

    public UpdateCategoryNameAction(CategoryRepository categoryRepository, String categoryId, String nameValue, String title) {
        this.categoryRepository = categoryRepository;
        this.categoryId = categoryId;
        this.nameValue = nameValue;
        this.title = title;
    }

    @Override
    public final void run() {
        // Nothing is returned; any exception from the bridge propagates out of run.
        CategoryRepository.updateCategoryNameBridge(this.categoryRepository, this.categoryId, this.nameValue, this.title);
    }
}
