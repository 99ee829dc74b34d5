/*
 * Wraps StatsRepository.loadStats for one repository in a Callable, so the load runs only when
 * call is invoked and returns its result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class SourceCallable implements Callable {
    public final StatsRepository repository;

    public SourceCallable(StatsRepository statsRepository) {
        this.repository = statsRepository;
    }

    @Override
    public final Object call() {
        return StatsRepository.loadStats(this.repository);
    }
}
