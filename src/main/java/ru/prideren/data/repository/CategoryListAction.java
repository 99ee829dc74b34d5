package ru.prideren.data.repository;

import java.util.List;

/**
 * Deferred action that saves the given category list.
 */
public final class CategoryListAction implements b7.a_2 {
    public final CategoryRepository categoryRepository;
    public final List categories;

    public CategoryListAction(CategoryRepository categoryRepository, List categories) {
        this.categoryRepository = categoryRepository;
        this.categories = categories;
    }

    @Override
    public final void run() {
        CategoryRepository.saveCategories(categoryRepository, categories);
    }
}
