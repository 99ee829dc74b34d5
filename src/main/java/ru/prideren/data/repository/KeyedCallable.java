/*
 * Defers a category fill: call hands the stored repository and key to
 * CategoryRepository.fillCategoryBridge and returns its result, so the work happens only when
 * invoked.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class KeyedCallable implements Callable {
    public final CategoryRepository repository;
    public final String key;

    public KeyedCallable(CategoryRepository categoryRepository, String str) {
        this.repository = categoryRepository;
        this.key = str;
    }

    @Override
    public final Object call() {
        return CategoryRepository.fillCategoryBridge(this.repository, this.key);
    }
}
