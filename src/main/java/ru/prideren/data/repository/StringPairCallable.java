/*
 * Callable that defers createCustomCategoryBridge, passing the two captured strings in their
 * constructor order.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class StringPairCallable implements Callable {
    public final CategoryRepository categoryRepository;
    public final String one;
    public final String two;

    public StringPairCallable(CategoryRepository repository, String one, String two) {
        this.categoryRepository = repository;
        this.one = one;
        this.two = two;
    }

    @Override
    public final Object call() {
        // Swapping one and two at construction swaps them here too; the class does no checks of
        // its own.
        return CategoryRepository.createCustomCategoryBridge(this.categoryRepository, this.one, this.two);
    }
}
