/*
 * A Callable that invokes WordScheduleRepository.callQueryTotal on the held repository when call()
 * runs, returning the result as a raw Object.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class CacheReleaseCallable implements Callable {
    public final WordScheduleRepository source;

    public CacheReleaseCallable(WordScheduleRepository source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return WordScheduleRepository.callQueryTotal(this.source);
    }
}
