/*
 * RxJava Action that holds a CategoryRepository and, each time it runs, hands it to
 * CategoryRepository.updateCategoryWordCountsBridge; it produces no value.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Action;

public final class DatabaseRunnable implements Action {
    public final CategoryRepository f$0;

    public DatabaseRunnable(CategoryRepository categoryRepository) {
        this.f$0 = categoryRepository;
    }

    @Override
    public final void run() {
        CategoryRepository.updateCategoryWordCountsBridge(this.f$0);
    }
}
