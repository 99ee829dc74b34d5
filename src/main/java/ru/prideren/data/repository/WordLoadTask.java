/*
 * Callable that passes the captured repository and list to WordRepository.splitDuplicateWordsSync
 * on each call and returns the result. The list is held by reference, so changes made to it before
 * call runs are seen.
 */
package ru.prideren.data.repository;

import java.util.List;
import java.util.concurrent.Callable;

public final class WordLoadTask implements Callable {
    public final WordRepository repository;
    public final List words;

    public WordLoadTask(WordRepository repository, List words) {
        this.repository = repository;
        this.words = words;
    }

    @Override
    public final Object call() {
        return WordRepository.splitDuplicateWordsSync(this.repository, this.words);
    }
}
