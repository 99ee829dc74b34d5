package setup;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import app.ui.StateViewController;

import ru.prideren.data.entities.db.Category;

/**
 * The flashcard set-up screen as its presenter sees it (implemented by
 * BrowseFlashcardsSetupActivity).
 */
public interface BrowseFlashcardsSetupView extends MvpView {

    /**
     * The categories that hold words of the chosen statuses, the number of such words, and
     * whether any completely learned words exist (the status dialog offers that status only then).
     */
    void onCategoriesLoaded(List<Category> categories, int totalWordsCount, boolean isDefaultSelection);

    /**
     * Receives the failure of loading the set-up data.
     */
    void onError(Throwable throwable);

    /** Progress or content state of the screen. */
    void onRetry(StateViewController.ViewState state);
}
