/*
 * Defers WordRepository.getWordByIdSync for the captured repository and id until call runs; each
 * call runs the lookup again.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class IdCallable implements Callable {

    public final WordRepository repository;

    public final Long id;

    public IdCallable(WordRepository repository, Long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return WordRepository.getWordByIdSync(this.repository, this.id);
    }
}
