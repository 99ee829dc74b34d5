package ru.prideren.data.repository;

/**
 * Refreshes the words of the given category synchronously.
 */
public final class WordDeleteAction implements b7.a_2 {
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
