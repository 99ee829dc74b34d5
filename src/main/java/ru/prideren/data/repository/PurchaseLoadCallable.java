/*
 * A Callable that runs CategoryRepository.getCategoriesWithWordCountsBridge on the held repository
 * each time call() is invoked, returning its result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class PurchaseLoadCallable implements Callable {
    public final CategoryRepository source;

    public PurchaseLoadCallable(CategoryRepository source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getCategoriesWithWordCountsBridge(this.source);
    }
}
