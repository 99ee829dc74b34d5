/*
 * A Callable that returns WordRepository.getLearnedWordStatsSync for its stored repository,
 * computed synchronously on the thread that invokes call().
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class RefreshTask implements Callable {
    public final WordRepository repository;

    public RefreshTask(WordRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return WordRepository.getLearnedWordStatsSync(repository);
    }
}
