/*
 * Callable that captures a WordScheduleRepository and a boolean flag when built. When called, it
 * passes both to WordScheduleRepository.callQueryFiltered and returns that result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class BooleanCallable2 implements Callable {
    public final WordScheduleRepository f$0;
    public final boolean f$1;

    public BooleanCallable2(WordScheduleRepository wordScheduleRepository, boolean z) {
        this.f$0 = wordScheduleRepository;
        this.f$1 = z;
    }

    @Override
    public final Object call() {
        return WordScheduleRepository.callQueryFiltered(this.f$0, this.f$1);
    }
}
