/*
 * Holds a category repository and a category, and on call passes both to
 * CategoryRepository.addCategoryBridge, returning its result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

import ru.prideren.data.entities.db.Category;

/**
 * Defers adding the captured category until call runs.
 */
public final class CallableWordLoader implements Callable {
    public final CategoryRepository categoryRepository;
    public final Category category;

    public CallableWordLoader(CategoryRepository categoryRepository, Category category) {
        this.categoryRepository = categoryRepository;
        this.category = category;
    }

    @Override
    public final Object call() {
        // No work happens at construction; it runs on whichever thread invokes call, and at that
        // time.
        return CategoryRepository.addCategoryBridge(this.categoryRepository, this.category);
    }
}
