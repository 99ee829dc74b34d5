package ru.prideren.englishwords.category;

import app.model.Category;

/**
 * Hands the loaded category to the presenter; the value is cast to Category, so other types fail.
 */
public final class CategoryResultConsumer implements b7.e_2 {
    public final CategoryPresenter self;

    public CategoryResultConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.onCategoryLoaded(self, (Category) obj);
    }
}
