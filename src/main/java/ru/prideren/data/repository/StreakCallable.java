/*
 * Callable that asks StatsRepository2.fetchStreak to compute the streak for the captured
 * repository; streakObservable wraps it with Observable.fromCallable.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class StreakCallable implements Callable {
    public final StatsRepository2 f$0;

    public StreakCallable(StatsRepository2 statsRepository) {
        this.f$0 = statsRepository;
    }

    @Override
    public final Object call() throws Exception {
        return StatsRepository2.fetchStreak(this.f$0);
    }
}
