/*
 * Runs WordRepository.loadStudyStatsSync on the held repository each time call() is invoked,
 * returning its result untyped.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class CacheLoadCallable implements Callable {
    public final WordRepository source;

    public CacheLoadCallable(WordRepository source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return WordRepository.loadStudyStatsSync(this.source);
    }
}
