/*
 * Single source that, for each subscription, runs searchWordsWithCallbackSync with the captured
 * query and the subscriber's emitter.
 */
package ru.prideren.data.repository;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class WordSubscriber implements SingleOnSubscribe {
    public final WordRepository wordRepository;
    public final String query;

    public WordSubscriber(WordRepository wordRepository, String query) {
        this.wordRepository = wordRepository;
        this.query = query;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // The Single ends only when the called method signals success or error through this
        // emitter.
        WordRepository.searchWordsWithCallbackSync(this.wordRepository, this.query, emitter);
    }
}
