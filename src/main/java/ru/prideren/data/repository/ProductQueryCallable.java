/*
 * Captures the arguments of a word text search and runs WordRepository.searchWordsByTextSync with
 * them when call() is invoked. The fields are public, final and fixed at construction. The search
 * runs on whatever thread calls call(), and its result is returned as an untyped Object.
 */
package ru.prideren.data.repository;

import app.catalog.Language;

import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public final class ProductQueryCallable implements Callable {
    public final WordRepository repository;
    public final boolean includeInactive;
    public final String query;
    public final Pattern pattern;
    public final Language filter;
    public final Long limit;

    public ProductQueryCallable(WordRepository repository, boolean includeInactive, String query, Pattern pattern, Language filter, Long limit) {
        this.repository = repository;
        this.includeInactive = includeInactive;
        this.query = query;
        this.pattern = pattern;
        this.filter = filter;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        return WordRepository.searchWordsByTextSync(this.repository, this.includeInactive, this.query, this.pattern, this.filter, this.limit);
    }
}
