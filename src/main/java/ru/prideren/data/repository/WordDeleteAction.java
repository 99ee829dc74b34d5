/*
 * Packs a call to WordRepository.refreshWordsForCategorySync into an RxJava Action, using the
 * repository and string fixed at construction. The call runs each time run is invoked.
 */
package ru.prideren.data.repository;

import io.reactivex.functions.Action;

public final class WordDeleteAction implements Action {
    public final WordRepository repository;
    public final String value;

    public WordDeleteAction(WordRepository repository, String value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final void run() {
        WordRepository.refreshWordsForCategorySync(this.repository, this.value);
    }
}
