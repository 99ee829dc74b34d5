/*
 * Callable that binds a CategoryRepository and a list. On call, it forwards both to
 * CategoryRepository.getCustomCategoriesExcludingBridge and returns whatever that static method
 * produces.
 */
package ru.prideren.data.repository;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListCallable implements Callable {
    public final CategoryRepository f$0;
    public final List f$1;

    public ListCallable(CategoryRepository categoryRepository, List list) {
        this.f$0 = categoryRepository;
        this.f$1 = list;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getCustomCategoriesExcludingBridge(this.f$0, this.f$1);
    }
}
