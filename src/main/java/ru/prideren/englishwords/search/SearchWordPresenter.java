/*
 * Turns query text into search results. Queries pass through a 300 ms debounce and
 * switchMapSingle, so only the latest query's search result is delivered. A separate one-second
 * timer shows progress only when a search is slow, and any result or error cancels that timer.
 * Word taps load the word, its category and matching categories in parallel for the actions menu.
 * Copying a word runs on the io scheduler and reports back on the main thread.
 */
package ru.prideren.englishwords.search;

import android.text.TextUtils;
import android.util.Pair;

import app.ui.base.DisposingPresenter;
import catalog.CatalogWord;
import common.CategoryLoadResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SearchWordPresenter extends DisposingPresenter<SearchWordView> {

    private final WordRepository wordRepository;
    private final CategoryRepository categoryRepository;
    /**
     * Carries every query to the debounced search chain subscribed in attachView. As a
     * PublishSubject, it does not replay queries sent before that subscription.
     */
    private Subject<String> queryRelay = PublishSubject.create();
    /**
     * The pending progress timer, or null. It is cleared by a new query, a result or a search
     * error.
     */
    private Disposable debounceSubscription;

    SearchWordPresenter(WordRepository wordRepository,
                        CategoryRepository categoryRepository) {
        this.wordRepository = wordRepository;
        this.categoryRepository  = categoryRepository;
    }

    private boolean isValidQuery(String query) {
        return !TextUtils.isEmpty(query) && query.length() >= 1;
    }

    /**
     * Example: typing "cat" at 0 ms starts the search at 300 ms. If the result arrives at 400 ms,
     * the timer is disposed before its 1000 ms tick and no progress appears. If the result is
     * slower, showProgress runs at 1000 ms. An empty query emits and cancels the timer but starts
     * no new one.
     */
    void onQueryChanged(String query) {
        queryRelay.onNext(query);
        if (debounceSubscription != null) {
            debounceSubscription.dispose();
            debounceSubscription = null;
        }

        if (isValidQuery(query)) {
            // progress is shown only if the results take longer than a second
            debounceSubscription = Single.
                    timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDebounceTick, SearchWordPresenter::ignoreError);
        }

    }

    /**
     * Passes the word id and the new text to assignWordToCategory. On success, the view gets
     * showWordCopied with the word and that text.
     */
    void updateWordText(Word word, String newWordText) {
        addDisposable(wordRepository.assignWordToCategory(word.getId(), newWordText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> notifyWordCopied(word, newWordText), this::handleWordError));
    }

    @Override
    public void attachView(SearchWordView view) {
        super.attachView(view);
        // 300 ms debounce on the query. Each search runs on the io scheduler, and results are
        // handled on the main-thread scheduler.
        addDisposable(queryRelay.debounce(300L, TimeUnit.MILLISECONDS)
                .switchMapSingle(this::searchWords)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleSearchError)
                .retry()
                .subscribe(this::handleSearchResult, this::handleSearchError));
    }

    private void onDebounceTick(Long v) throws Exception {
        getView().showProgress();
    }

    /**
     * Pairs each result with its own query, so handleSearchResult can check the query the results
     * belong to rather than the current text.
     */
    private SingleSource<Pair> searchWords(String query) throws Exception {
        return wordRepository.searchWordsPreviewAsync(query, 1)
                .map(words -> makeResultPair(query, words))
                .subscribeOn(Schedulers.io());
    }

    private static void ignoreError(Throwable ignored) throws Exception {}

    private static Pair makeResultPair(String query, List<CatalogWord> words) throws Exception {
        return Pair.create(words, query);
    }

    /**
     * A result for an empty query hides results instead of showing them, even though the search
     * itself ran.
     */
    private void handleSearchResult(Pair<List<CatalogWord>, String> pair) throws Exception {
        if (debounceSubscription != null) {
            debounceSubscription.dispose();
            debounceSubscription = null;
        }

        if (isValidQuery(pair.second)) {
            getView().showSearchResults(pair.second, pair.first);
        } else {
            getView().hideResults();
        }
    }

    private void handleSearchError(Throwable e) throws Exception {
        if (debounceSubscription != null) {
            debounceSubscription.dispose();
            debounceSubscription = null;
        }
        getView().onError(e);
    }

    /**
     * zip emits only after all three loads succeed. Any one failure goes to handleWordError, and
     * no menu is shown.
     */
    void onWordSelected(CatalogWord selectedWord) {
        addDisposable(Single.zip(wordRepository.loadWordByIdAsync(selectedWord.getId()),
                categoryRepository.observeCategoryWithCount(selectedWord.getCategoryName(), false),
                categoryRepository.searchCategories(selectedWord.getCategoryName()), CategoryLoadResult::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyWordMenu, this::handleWordError)
        );
    }

    private void notifyWordCopied(Word word, String sourceCategory) throws Exception {
        getView().showWordCopied(word, sourceCategory);
    }

    private void handleWordError(Throwable e) throws Exception {
        getView().onError(e);
    }

    private void notifyWordMenu(CategoryLoadResult<Word, Category, List<Category>> data) throws Exception {
        getView().showWordMenu(data.getFirst(), data.getSecond(), data.getThird());
    }
}
