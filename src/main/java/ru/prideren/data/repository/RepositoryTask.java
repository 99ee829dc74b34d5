/*
 * A Callable whose call() returns CategoryRepository.getSelectedCategoriesBridge for the
 * repository held in the field named task.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class RepositoryTask implements Callable {
    public final CategoryRepository task;

    public RepositoryTask(CategoryRepository task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getSelectedCategoriesBridge(task);
    }
}
