/*
 * Wraps WordScheduleRepository.callQuerySummary for the held repository as a Callable, running it
 * each time call() is invoked.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class CacheClearCallable implements Callable {
    public final WordScheduleRepository source;

    public CacheClearCallable(WordScheduleRepository source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return WordScheduleRepository.callQuerySummary(this.source);
    }
}
