/*
 * A Callable that holds a repository and an Iterable of items; call() returns
 * CategoryRepository.getCategoriesWithStatusCountsBridge for them, computed on the calling thread.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class RepositoryIterableTask implements Callable {
    public final CategoryRepository repository;
    public final Iterable items;

    public RepositoryIterableTask(CategoryRepository repository, Iterable items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getCategoriesWithStatusCountsBridge(repository, items);
    }
}
