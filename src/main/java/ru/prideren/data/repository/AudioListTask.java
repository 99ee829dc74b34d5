/*
 * Defers a call to WordRepository.loadWordByIdSync until call runs, using the repository, word id
 * and flag fixed at construction, and returns that call's result unchanged.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class AudioListTask implements Callable {
    public final WordRepository repository;
    public final Long wordId;
    public final boolean flag;

    public AudioListTask(WordRepository repository, Long wordId, boolean flag) {
        this.repository = repository;
        this.wordId = wordId;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        return WordRepository.loadWordByIdSync(this.repository, this.wordId, this.flag);
    }
}
