/*
 * Callable that captures a WordRepository, a search string and a SortOrder. On call, it passes all
 * three unchanged to WordRepository.getWordsByTextSync and returns its result.
 */
package ru.prideren.data.repository;

import app.settings.options.SortOrder;

import java.util.concurrent.Callable;

public final class WordsLoadCallable implements Callable {
    public final WordRepository f$0;
    public final String f$1;
    public final SortOrder f$2;

    public WordsLoadCallable(WordRepository wordRepository, String str, SortOrder sortOrder) {
        this.f$0 = wordRepository;
        this.f$1 = str;
        this.f$2 = sortOrder;
    }

    @Override
    public final Object call() {
        return WordRepository.getWordsByTextSync(this.f$0, this.f$1, this.f$2);
    }
}
