/*
 * Callable that stores a WordRepository, a boxed Long and a boolean. On call, it passes them
 * unchanged to WordRepository.loadWordForUpdateSync; nothing here checks the Long for null.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class LongCallable implements Callable {
    public final WordRepository f$0;
    public final Long f$1;
    public final boolean f$2;

    public LongCallable(WordRepository wordRepository, Long l, boolean z) {
        this.f$0 = wordRepository;
        this.f$1 = l;
        this.f$2 = z;
    }

    @Override
    public final Object call() {
        return WordRepository.loadWordForUpdateSync(this.f$0, this.f$1, this.f$2);
    }
}
