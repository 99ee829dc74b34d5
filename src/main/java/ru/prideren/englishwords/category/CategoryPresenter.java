/*
 * Drives a category screen by loading a category, the categories found by its title and its words
 * in a sort order that MiscPrefs keeps per title, and by sending word updates to the repositories.
 * Every operation subscribes on the io scheduler, observes on the main thread, hands its
 * subscription to addDisposable and ends in one CategoryView call or in onError. setCategoryTitle
 * must come first, because the preference keys and most queries use categoryTitle. The category
 * and words fields cache the last results, and saveWordOrder and refreshWords read them, so those
 * two depend on an earlier load.
 */
package ru.prideren.englishwords.category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.ui.base.DisposingPresenter;
import app.category.callbacks.CategoryResultCombiner;
import app.catalog.WordStatus;
import app.prefs.MiscPrefs;
import app.settings.options.SortOrder;
import ru.prideren.data.entities.db.Category;
import common.CategoryLoadResult;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class CategoryPresenter extends DisposingPresenter<CategoryView> {
    /**
     * Holds the sort order per category title; every load reads it, and only changeWordOrder
     * writes it.
     */
    private final MiscPrefs settingsStore;
    private final CategoryRepository categoryRepository;
    private final WordRepository wordRepository;

    /**
     * Key for preference lookups and repository queries; it stays null until setCategoryTitle is
     * called.
     */
    private String categoryTitle;
    /**
     * Set only by onCategoryLoaded; refreshWords wraps it in a one-element list, so it needs a
     * finished load first.
     */
    private Category category;
    /**
     * Last list shown to the view; a load or a reset replaces it, and a removal sets it to an
     * empty list.
     */
    private List<Word> words;

    CategoryPresenter(CategoryRepository categoryRepository, WordRepository wordRepository, MiscPrefs settingsStore) {
        this.categoryRepository = categoryRepository;
        this.wordRepository = wordRepository;
        this.settingsStore = settingsStore;
    }

    void setCategoryTitle(String title) {
        this.categoryTitle = title;
    }

    /**
     * Stores and reloads only when the order differs from the stored one, so picking the current
     * order again does nothing.
     */
    void changeWordOrder(SortOrder newOrder) {
        if (settingsStore.getCategoryWordOrder(categoryTitle) != newOrder) {
            settingsStore.setCategoryWordOrder(categoryTitle, newOrder);
            loadCategory();
        }
    }

    void loadCategory() {
        // Reads the stored order on each call, so a reload always uses the latest saved choice.
        loadWords(settingsStore.getCategoryWordOrder(categoryTitle));
    }

    private void reportLoadError(Throwable e) {
        getViewState().onError(e);
    }

    void saveWordOrder() {
        // Reads the order before the async call, so the returned list is shown in the order that
        // held when the save started.
        final SortOrder newOrder = settingsStore.getCategoryWordOrder(categoryTitle);
        // Passes the cached words with false to resetWordsStatusAsync; the returned list replaces
        // words, and then the view gets showProgressResetFinished.
        addDisposable(
                wordRepository.resetWordsStatusAsync(words, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newWords -> onWordsReceived(newOrder, newWords), this::reportSaveError));
    }

    private void reportSaveError(Throwable e) {
        getViewState().onError(e);
    }

    void loadCategories() {
        // Loads the one category keyed by categoryTitle and passes it to the view's
        // onCategoryDeleted.
        addDisposable(
                categoryRepository.loadCategoryById(categoryTitle)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(loaded -> getViewState().onCategoryDeleted(loaded), this::reportLoadError));
    }

    void toggleWordKnown(Word word, boolean known, int position) {
        // Sends the word id and the known flag; on success the view gets the returned word
        // together with the caller's known and position, so it can update that row.
        addDisposable(wordRepository.loadWordWithCategoriesAsync(word.getId(), known)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> getViewState().updateWordState(updated, known, position), this::reportWordError));
    }

    void insertWord(Word word, int position) {
        // Sets the word to ALREADY_KNOWN and passes null for the other progress arguments; on
        // completion the view shows the same word object at position.
        addDisposable(wordRepository.updateWordProgressAsync(word, null, WordStatus.ALREADY_KNOWN, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getViewState().showWordAt(word, position), this::reportUpdateError));
    }

    void removeAllWords() {
        // The order is read before the call, so the emptied list is shown in the order current
        // when removal began.
        final SortOrder sortOrder = settingsStore.getCategoryWordOrder(categoryTitle);
        addDisposable(wordRepository.refreshWordsForCategoryAsync(categoryTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onWordsRemoved(sortOrder), this::reportRemoveError));
    }

    private void reportRemoveError(Throwable e) {
        getViewState().onError(e);
    }

    void refreshWords(Collection<Long> ids, List<Integer> positions) {
        // Completes without a value; on success the caller's positions go unchanged to
        // showSelectedPositions.
        addDisposable(wordRepository.refreshWordsByIdsAsync(ids, Collections.singletonList(category))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getViewState().showSelectedPositions(positions), this::reportCheckError));
    }

    void addWords(List<Long> ids, String categoryTitle) {
        // The categoryTitle parameter hides the field, so the given title is used both for the
        // assignment and for the view callback.
        addDisposable(wordRepository.assignWordsToCategoryAsync(ids, categoryTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getViewState().showWordsWithTitle(ids, categoryTitle), this::reportUpdateError));
    }

    private void reportCheckError(Throwable e) {
        getViewState().onError(e);
    }

    private void reportUpdateError(Throwable e) {
        getViewState().onError(e);
    }

    private void reportWordError(Throwable e) {
        getViewState().onError(e);
    }

    private void loadWords(SortOrder newOrder) {
        // Zip waits for all three sources, the category with count, the categories matching the
        // title and the words sorted by newOrder, and CategoryResultCombiner packs them into one
        // result. An error from any source goes to reportLoadError, and the cast through raw
        // Single only fixes the generic type.
        addDisposable(((Single<CategoryLoadResult<Category, List<Category>, List<Word>>>) (Single) Single.zip(
                categoryRepository.observeCategoryWithCount(categoryTitle, false),
                categoryRepository.searchCategories(categoryTitle),
                wordRepository.getWordsByTextAsync(categoryTitle, newOrder), new CategoryResultCombiner()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCategoryLoaded(newOrder, result), this::reportLoadError));
    }

    private void onWordsReceived(SortOrder sortOrder, List<Word> newWords) {
        words = newWords;
        getViewState().showWords(words, sortOrder);
        getViewState().showProgressResetFinished();
    }

    private void onWordsRemoved(SortOrder sortOrder) {
        words = new ArrayList<>();
        getViewState().showWords(words, sortOrder);
        getViewState().showLoadComplete();
    }

    private void onCategoryLoaded(SortOrder sortOrder, CategoryLoadResult<Category, List<Category>, List<Word>> result) {
        // Each field is set before the view call that reads it, and the order options show the
        // order this load used.
        category = result.getFirst();
        getViewState().showCategory(category, result.getSecond());
        words = result.getThird();
        getViewState().showWords(words, sortOrder);
        getViewState().showWordOrderOptions(sortOrder);
    }

    /**
     * The view as the calls above name it (Mosby's getView()); null while detached.
     */
    private CategoryView getViewState() {
        return getView();
    }

    // Static entry points for the callback classes of this package (CategoryResultConsumer,
    // WordListConsumer, LoadErrorConsumer, ...), which call into the presenter by these names.
    static void onCategoryLoaded(CategoryPresenter self, Category category) {
        self.getViewState().onCategoryDeleted(category);
    }

    static void handleWords(CategoryPresenter self, SortOrder order, List<Word> words) {
        self.onWordsReceived(order, words);
    }

    static void handleLoadResult(CategoryPresenter self, SortOrder order, CategoryLoadResult<Category, List<Category>, List<Word>> result) {
        self.onCategoryLoaded(order, result);
    }

    static void loadWordsInOrder(CategoryPresenter self, SortOrder order) {
        self.loadWords(order);
    }

    static void invokeShowWordState(CategoryPresenter self, boolean known, int position, Word word) {
        self.getViewState().updateWordState(word, known, position);
    }

    static void invokeShowSelectedPositions(CategoryPresenter self, List<Integer> positions) {
        self.getViewState().showSelectedPositions(positions);
    }

    static void invokeReportLoadError(CategoryPresenter self, Throwable e) {
        self.reportLoadError(e);
    }

    static void invokeReportSaveError(CategoryPresenter self, Throwable e) {
        self.reportSaveError(e);
    }

    static void invokeReportRemoveError(CategoryPresenter self, Throwable e) {
        self.reportRemoveError(e);
    }

    static void invokeReportCheckError(CategoryPresenter self, Throwable e) {
        self.reportCheckError(e);
    }

    static void invokeReportUpdateError(CategoryPresenter self, Throwable e) {
        self.reportUpdateError(e);
    }

    static void invokeReportWordError(CategoryPresenter self, Throwable e) {
        self.reportWordError(e);
    }

    /**
     * Unlike the other invoke methods, this one and invokeReportMoveError call onError directly,
     * without a private report method.
     */
    static void invokeReportCountError(CategoryPresenter self, Throwable e) {
        self.getViewState().onError(e);
    }

    static void invokeReportMoveError(CategoryPresenter self, Throwable e) {
        self.getViewState().onError(e);
    }
}
