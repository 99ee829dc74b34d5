/*
 * Callable that defers WordRepository.switchLanguages, passing the target and native language
 * strings captured at construction in that order.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class WordSearchCallable implements Callable {
    public final WordRepository wordRepository;
    public final String targetLanguage;
    public final String nativeLanguage;

    public WordSearchCallable(WordRepository wordRepository, String targetLanguage, String nativeLanguage) {
        this.wordRepository = wordRepository;
        this.targetLanguage = targetLanguage;
        this.nativeLanguage = nativeLanguage;
    }

    @Override
    public final Object call() {
        // Swapping the two strings at construction swaps the languages passed on.
        return WordRepository.switchLanguages(this.wordRepository, this.targetLanguage, this.nativeLanguage);
    }
}
