/*
 * Captures a category repository, a category name and a flag, and calls getCategoryWithCountBridge
 * with them when invoked, so the lookup can run later as a Callable.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class BooleanArgCallable implements Callable {
    public final CategoryRepository categoryRepository;
    public final boolean arg;
    public final String categoryName;

    public BooleanArgCallable(
            CategoryRepository repository,
            String categoryName,
            boolean arg
    ) {
        this.categoryRepository = repository;
        this.categoryName = categoryName;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        // Arguments are passed in the order name, then flag, which is also the constructor order.
        return CategoryRepository.getCategoryWithCountBridge(this.categoryRepository, this.categoryName, this.arg);
    }
}
