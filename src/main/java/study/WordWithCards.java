package study;

import java.util.List;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

/**
 * A word paired with its list of cards.
 */
public class WordWithCards {
    /**
     * Fields are final, but the list is stored as passed in, not copied.
     */
    public final Word word;
    public final List<Category> cards;

    public WordWithCards(Word word, List<Category> cards) {
        this.word = word;
        this.cards = cards;
    }
}
