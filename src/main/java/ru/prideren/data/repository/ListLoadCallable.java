/*
 * Callable that defers getUsedFieldsBridge on the captured CategoryRepository until call runs.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class ListLoadCallable implements Callable {
    public final CategoryRepository categoryRepository;

    public ListLoadCallable(CategoryRepository repository) {
        this.categoryRepository = repository;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getUsedFieldsBridge(this.categoryRepository);
    }
}
