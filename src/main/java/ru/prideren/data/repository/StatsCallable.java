/*
 * Callable holding a WordScheduleRepository; calling it delegates to
 * WordScheduleRepository.callQueryCompleted with that repository and returns the result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class StatsCallable implements Callable {
    public final WordScheduleRepository f$0;

    public StatsCallable(WordScheduleRepository wordScheduleRepository) {
        this.f$0 = wordScheduleRepository;
    }

    @Override
    public final Object call() {
        return WordScheduleRepository.callQueryCompleted(this.f$0);
    }
}
