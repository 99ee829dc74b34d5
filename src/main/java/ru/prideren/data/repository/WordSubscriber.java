package ru.prideren.data.repository;

/**
 * Runs the search for the query synchronously and reports results through the emitter.
 */
public final class WordSubscriber implements w6.s_2 {
    public final WordRepository wordRepository;
    public final String query;

    public WordSubscriber(WordRepository wordRepository, String query) {
        this.wordRepository = wordRepository;
        this.query = query;
    }

    @Override
    public final void a(w6.q_2 emitter) {
        WordRepository.searchWordsWithCallbackSync(this.wordRepository, this.query, emitter);
    }
}
