/*
 * Defers CategoryRepository.getCategoriesWithFieldBridge for the held repository and Language
 * until call() runs; each call runs the query again rather than caching a result.
 */
package ru.prideren.data.repository;

import app.catalog.Language;

import java.util.concurrent.Callable;

public final class FetchProductCallable implements Callable {
    public final CategoryRepository source;
    public final Language request;

    public FetchProductCallable(CategoryRepository source, Language request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object call() {
        return CategoryRepository.getCategoriesWithFieldBridge(this.source, this.request);
    }
}
