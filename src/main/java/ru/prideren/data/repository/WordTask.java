/*
 * A Callable that keeps a repository and a Word and, when called, returns
 * WordRepository.copyWordSync for that pair on the calling thread.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

import ru.prideren.data.entities.db.Word;

public final class WordTask implements Callable {
    public final WordRepository repository;
    public final Word word;

    public WordTask(WordRepository repository, Word word) {
        this.repository = repository;
        this.word = word;
    }

    @Override
    public final Object call() {
        return WordRepository.copyWordSync(repository, word);
    }
}
