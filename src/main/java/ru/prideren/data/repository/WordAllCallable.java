/*
 * Callable that defers WordRepository.reloadWords on the captured repository until call runs.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class WordAllCallable implements Callable {
    public final WordRepository wordRepository;

    public WordAllCallable(WordRepository wordRepository) {
        this.wordRepository = wordRepository;
    }

    @Override
    public final Object call() {
        return WordRepository.reloadWords(this.wordRepository);
    }
}
