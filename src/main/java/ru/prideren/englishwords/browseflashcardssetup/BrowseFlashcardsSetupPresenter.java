/*
 * Loads the categories and word counts for the flashcard browse setup screen on an IO thread and
 * hands them to the view on the main thread. loadFlashcards shows progress, then zips three
 * repository queries into one result. The static handlers forward to the private success and error
 * callbacks, which lets callback objects outside this class reach them.
 */
package ru.prideren.englishwords.browseflashcardssetup;

import java.util.Collections;
import java.util.List;

import app.catalog.WordStatus;
import app.ui.StateViewController;
import app.ui.base.DisposingPresenter;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import setup.BrowseFlashcardsSetupView;
import setup.LoadErrorConsumer;
import setup.LoadSuccessConsumer;
import setup.StatusCombiner;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import common.CategoryLoadResult;

public class BrowseFlashcardsSetupPresenter extends DisposingPresenter<BrowseFlashcardsSetupView> {

    private final WordRepository wordRepository;
    private final CategoryRepository flashcardRepository;

    BrowseFlashcardsSetupPresenter(WordRepository wordRepository, CategoryRepository flashcardRepository) {
        this.wordRepository = wordRepository;
        this.flashcardRepository = flashcardRepository;
    }

    public static void handleDataLoaded(BrowseFlashcardsSetupPresenter presenter, CategoryLoadResult result) {
        presenter.onDataLoaded(result);
    }

    public static void handleLoadError(BrowseFlashcardsSetupPresenter presenter, Throwable e) {
        presenter.onLoadError(e);
    }

    // result holds the categories, the word count and the completely learned word count
    private void onDataLoaded(CategoryLoadResult result) {
        // The result is untyped, so each part is cast to the type the combiner is expected to
        // place there; a different element type would fail here with a ClassCastException.
        List categories = (List) result.getFirst();
        int wordCount = (Integer) result.getSecond();
        int completelyLearnedCount = (Integer) result.getThird();
        // The view gets only whether any word is completely learned, not the count: 0 gives false,
        // 3 gives true.
        getView().onCategoriesLoaded(categories, wordCount, completelyLearnedCount > 0);
        // Progress is replaced by Content only after the categories have been delivered, so the
        // view never shows content without data.
        getView().onRetry(StateViewController.ViewState.Content);
    }

    private void onLoadError(Throwable e) {
        getView().onError(e);
    }

    void loadFlashcards(List<WordStatus> statuses) {
        getView().onRetry(StateViewController.ViewState.Progress);
        // Registering the subscription with the base presenter lets it be disposed together with
        // the presenter instead of calling back into a gone view.
        addDisposable(
                Single.zip(
                        flashcardRepository.loadCategoriesByStatus(statuses),
                        wordRepository.countWordsWithStatusAsync(statuses, true, true),
                        wordRepository.countWordsWithStatusAsync(Collections.singletonList(WordStatus.COMPLETELY_LEARNED), true, true),
                        new StatusCombiner())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadSuccessConsumer(this), new LoadErrorConsumer(this)));
    }
}
