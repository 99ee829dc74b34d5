/*
 * Defers DailyRecordRepository.callGetToday for the captured repository and id until call runs;
 * each call runs it again.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class WordCallable implements Callable {

    public final DailyRecordRepository repository;

    public final Long id;

    public WordCallable(DailyRecordRepository repository, Long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return DailyRecordRepository.callGetToday(this.repository, this.id);
    }
}
