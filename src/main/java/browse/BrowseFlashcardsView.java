package browse;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import app.ui.StateViewController;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

import study.StudySession;

/**
 * The flashcard browse screen as its presenter sees it (implemented by BrowseFlashcardsActivity).
 */
public interface BrowseFlashcardsView extends MvpView {

    /** Moves the pager on to the next card (the hands-free swipe delay has passed). */
    void onCardsEmpty();

    /** The deck has no cards (any more): tells the user and closes the screen. */
    void showImportError();

    /** Jumps to the saved position. */
    void showCardAt(int position);

    /**
     * Switches the loading state of the screen on or off.
     */
    void setLoading(boolean loading);

    /** The word was copied to the category with the given id. */
    void onWordCopied(Word word, String categoryId);

    /** Turns the current card over (the hands-free translation delay has passed). */
    void resetCards();

    /** Opens the word's action menu with the categories it can be copied to. */
    void showWordMenu(StudySession word, List<Category> categories);

    /** Progress or content state of the whole deck. */
    void showSwipeHint(StateViewController.ViewState state);

    /** The word was removed: its card leaves the deck. */
    void updateWordCard(StudySession word);

    /** The word's progress was reset. */
    void onWordReset(StudySession word);

    /** The word was reloaded after an edit: its card is replaced. */
    void onWordUpdated(StudySession word);

    /** The deck is loaded; shows it at the given position. */
    void showWords(List<StudySession> words, int position);

    /**
     * Receives the error of a failed presenter step.
     */
    void onError(Throwable e);
}
