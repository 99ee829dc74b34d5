/*
 * Captures a CategoryRepository and a category name and calls getCustomCategoriesBridge with them
 * when invoked, so the query can run lazily as a Callable.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class StringArgCallable implements Callable {
    public final CategoryRepository categoryRepository;
    public final String categoryName;

    public StringArgCallable(
            CategoryRepository repository,
            String categoryName
    ) {
        this.categoryRepository = repository;
        this.categoryName = categoryName;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getCustomCategoriesBridge(this.categoryRepository, this.categoryName);
    }
}
