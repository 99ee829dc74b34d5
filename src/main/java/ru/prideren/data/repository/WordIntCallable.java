/*
 * Defers DailyRecordRepository.callAddCount with the captured repository, id and amount until call
 * runs. Calling it twice runs callAddCount twice.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class WordIntCallable implements Callable {

    public final DailyRecordRepository repository;

    public final Long id;

    public final int value;

    public WordIntCallable(DailyRecordRepository repository, Long id, int value) {
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object call() {
        return DailyRecordRepository.callAddCount(this.repository, this.id, this.value);
    }
}
