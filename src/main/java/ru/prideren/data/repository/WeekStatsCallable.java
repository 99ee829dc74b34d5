/*
 * Callable used by weekStatsObservable. It keeps the repository it was given and, on call, returns
 * StatsRepository2.fetchWeekStats for it, passing any exception on.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class WeekStatsCallable implements Callable {
    public final StatsRepository2 f$0;

    public WeekStatsCallable(StatsRepository2 statsRepository) {
        this.f$0 = statsRepository;
    }

    @Override
    public final Object call() throws Exception {
        return StatsRepository2.fetchWeekStats(this.f$0);
    }
}
