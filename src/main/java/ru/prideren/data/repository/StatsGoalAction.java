/*
 * Rx Action that saves the captured words-per-day value through StatsRepository.saveGoal when run.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Action;

public final class StatsGoalAction implements Action {
    public final StatsRepository repository;
    public final int wordsPerDay;

    public StatsGoalAction(StatsRepository repository, int wordsPerDay) {
        this.repository = repository;
        this.wordsPerDay = wordsPerDay;
    }

    @Override
    public final void run() {
        StatsRepository.saveGoal(repository, wordsPerDay);
    }
}
