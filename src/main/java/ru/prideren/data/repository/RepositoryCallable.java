/*
 * A Callable that returns WordRepository.hasTranscriptionsSync for its stored repository, doing
 * the work on whatever thread invokes call().
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class RepositoryCallable implements Callable {
    public final WordRepository repository;

    public RepositoryCallable(WordRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return WordRepository.hasTranscriptionsSync(repository);
    }
}
