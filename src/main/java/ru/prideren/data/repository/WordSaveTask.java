/*
 * Callable that hands the captured repository, word list and flag to WordRepository.saveWordsSync
 * each time call runs, and returns the result unchanged. The work happens only when call is
 * invoked.
 */
package ru.prideren.data.repository;

import java.util.List;
import java.util.concurrent.Callable;

public final class WordSaveTask implements Callable {
    public final WordRepository repository;
    public final List words;
    public final boolean flag;

    public WordSaveTask(WordRepository repository, List words, boolean flag) {
        this.repository = repository;
        this.words = words;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        return WordRepository.saveWordsSync(this.repository, this.words, this.flag);
    }
}
