/*
 * Holds a word with its translation strings; both references are final, and the list is stored as
 * given.
 */
package study;

import java.util.List;

import ru.prideren.data.entities.db.Word;

public class WordWithTranslations {
    public final Word word;
    public final List<String> translations;

    public WordWithTranslations(Word word, List<String> translations) {
        this.word = word;
        this.translations = translations;
    }
}
