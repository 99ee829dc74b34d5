package ru.prideren.data.repository;

import java.util.concurrent.Callable;

/**
 * Defers a synchronous word lookup by the captured id until call().
 */
public final class IdCallable implements Callable {

    public final SyncRepository repository;

    public final Long id;

    public IdCallable(SyncRepository repository, Long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return SyncRepository.getWordByIdSync(this.repository, this.id);
    }
}
