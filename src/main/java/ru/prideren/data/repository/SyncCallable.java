/*
 * Freezes one call to WordRepository.findRandomWordInProgressSync with its six arguments.
 */
package ru.prideren.data.repository;

import app.catalog.Language;

import java.util.concurrent.Callable;

/**
 * Captures the arguments of a random-word-in-progress lookup so it can run later. All fields are
 * passed through unchanged to WordRepository.
 */
public final class SyncCallable implements Callable {

    public final WordRepository repository;

    public final Long userId;

    public final Language language;

    public final Long filterId;

    /**
     * A primitive, so unlike the Long fields it always holds a value and cannot be null.
     */
    public final long timestamp;

    public final String query;

    public SyncCallable(WordRepository repository, Long userId, Language language, Long filterId, long timestamp, String query) {
        this.repository = repository;
        this.userId = userId;
        this.language = language;
        this.filterId = filterId;
        this.timestamp = timestamp;
        this.query = query;
    }

    /**
     * Each invocation runs the lookup again with the same captured values, so repeated calls may
     * give different random words.
     */
    @Override
    public final Object call() {
        return WordRepository.findRandomWordInProgressSync(
                this.repository,
                this.userId,
                this.language,
                this.filterId,
                this.timestamp,
                this.query
        );
    }
}
