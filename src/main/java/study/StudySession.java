package study;

import java.util.List;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

/**
 * The StudySession class represents a learning session with two lists of cards,
 * newCards and reviewCards, a current word and a list of words.
 * It allows accessing these lists and words through appropriate getter methods.
 */
public class StudySession {
    /**
     * The lists are stored as given, not copied, so changes made by the caller show through the
     * getters.
     */
    private final List<Category> newCards;
    private final List<Category> reviewCards;
    private final List<Word> words;
    private boolean hasUnlearned;
    private boolean hasLearned;
    private Word word;

    /**
     * Constructs a new StudySession with the specified word, lists of new and review cards,
     * and list of words.
     *
     * @param word        the current word
     * @param newCards    the list of new cards
     * @param reviewCards the list of review cards
     * @param words       the list of words
     */
    public StudySession(Word word, List<Category> newCards, List<Category> reviewCards, List<Word> words) {
        this.word = word;
        this.newCards = newCards;
        this.reviewCards = reviewCards;
        this.words = words;
        // Flags are computed once here; later changes to reviewCards are not reflected in
        // hasLearned or hasUnlearned.
        computeFlags();
    }

    // Sets the flags from the learned state of the review cards.
    private void computeFlags() {
        hasLearned = false;
        hasUnlearned = false;
        for (Category card : reviewCards) {
            if (card.isLearned()) {
                hasLearned = true;
            } else {
                hasUnlearned = true;
            }
        }
    }

    /**
     * Returns the list of review cards.
     *
     * @return the list of review cards
     */
    public List<Category> getReviewCards() {
        return reviewCards;
    }

    /**
     * Returns the list of new cards.
     *
     * @return the list of new cards
     */
    public List<Category> getNewCards() {
        return newCards;
    }

    /**
     * Returns the list of words.
     *
     * @return the list of words
     */
    public List<Word> getWords() {
        return words;
    }

    public Word getWord() {
        return word;
    }

    public boolean hasUnlearned() {
        return hasUnlearned;
    }

    /**
     * Replacing the word does not recompute the flags, which depend only on reviewCards.
     */
    public void setWord(Word word) {
        this.word = word;
    }
}
