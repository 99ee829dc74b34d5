/*
 * Defers DailyRecordRepository.callSetValues with the captured repository and both ids until call
 * runs. The two ids are passed in the order they were given.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class WordPairCallable implements Callable {

    public final DailyRecordRepository repository;

    public final Long firstId;

    public final Long secondId;

    public WordPairCallable(DailyRecordRepository repository, Long firstId, Long secondId) {
        this.repository = repository;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object call() {
        return DailyRecordRepository.callSetValues(this.repository, this.firstId, this.secondId);
    }
}
