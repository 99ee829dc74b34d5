package ru.prideren.englishwords.search;

import android.text.TextUtils;
import android.util.Pair;

import app.ui.base.DisposingPresenter;
import catalog.CatalogWord;
import common.CategoryLoadResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import w6.t_2;

/**
 * Debounces search queries, shows progress only when a search is slow, and loads the data for the
 * word action menu.
 */
public class SearchWordPresenter extends DisposingPresenter<SearchWordView> {

    private final WordRepository wordRepository;
    private final CategoryRepository categoryRepository;
    private v7.d_2<String> queryRelay = v7.b_2.b0();
    private z6.b_2 debounceSubscription;

    SearchWordPresenter(WordRepository wordRepository,
                        CategoryRepository categoryRepository) {
        this.wordRepository = wordRepository;
        this.categoryRepository  = categoryRepository;
    }

    private boolean isValidQuery(String query) {
        // With this minimum of 1, every non-empty trimmed query is valid.
        return !TextUtils.isEmpty(query) && query.length() >= 1;
    }

    void onQueryChanged(String query) {
        // The relay gets every query, including empty ones, so that clearing the text also reaches
        // handleSearchResult and hides the results.
        queryRelay.d(query);
        if (debounceSubscription != null) {
            // Cancels the pending progress timer from the previous keystroke.
            debounceSubscription.c();
            debounceSubscription = null;
        }

        if (isValidQuery(query)) {
            // progress is shown only if the results take longer than a second
            debounceSubscription = w6.p_2.
                    A(1000L, TimeUnit.MILLISECONDS)
                    .s(y6.a_2.a())
                    .v(this::onDebounceTick, SearchWordPresenter::ignoreError);
        }

    }

    void updateWordText(Word word, String newWordText) {
        addDisposable(wordRepository.assignWordToCategory(word.getId(), newWordText)
                .y(u7.a_2.c())
                .q(y6.a_2.a())
                .w(() -> notifyWordCopied(word, newWordText), this::handleWordError));
    }

    @Override
    public void attachView(SearchWordView view) {
        super.attachView(view);
        // 300 ms debounce on the query. Each search runs on the u7 scheduler, and results are
        // handled on the y6 scheduler.
        addDisposable(queryRelay.m(300L, TimeUnit.MILLISECONDS)
                .Q(this::searchWords)
                .F(y6.a_2.a())
                .M(this::handleSearchResult, this::handleSearchError));
    }

    private void onDebounceTick(Long v) throws Exception {
        getView().showProgress();
    }

    private t_2 searchWords(String query) throws Exception {
        // Each result carries its own query, so handleSearchResult judges validity by the query
        // that produced it, not the current text.
        return wordRepository.searchWordsPreviewAsync(query, 1)
                .r(words -> makeResultPair(query, words))
                .x(u7.a_2.c());
    }

    private static void ignoreError(Throwable ignored) throws Exception {}

    private static Pair makeResultPair(String query, List<CatalogWord> words) throws Exception {
        return Pair.create(words, query);
    }

    private void handleSearchResult(Pair<List<CatalogWord>, String> pair) throws Exception {
        // Once a result arrives, the delayed progress indicator must not fire any more.
        if (debounceSubscription != null) {
            debounceSubscription.c();
            debounceSubscription = null;
        }

        if (isValidQuery(pair.second)) {
            getView().showSearchResults(pair.second, pair.first);
        } else {
            getView().hideResults();
        }
    }

    private void handleSearchError(Throwable e) throws Exception {
        getView().onError(e);
    }

    void onWordSelected(CatalogWord selectedWord) {
        // Combines the word, its category with count, and the matching categories into one result
        // for the menu.
        addDisposable(w6.p_2.F(wordRepository.loadWordByIdAsync(selectedWord.getId()),
                categoryRepository.observeCategoryWithCount(selectedWord.getCategoryName(), false),
                categoryRepository.searchCategories(selectedWord.getCategoryName()), CategoryLoadResult::new)
                .x(u7.a_2.c())
                .s(y6.a_2.a())
                .v(this::notifyWordMenu, this::handleWordError)
        );
    }

    private void notifyWordCopied(Word word, String sourceCategory) throws Exception {
        getView().showWordCopied(word, sourceCategory);
    }

    private void handleWordError(Throwable e) throws Exception {
        getView().onError(e);
    }

    private void notifyWordMenu(CategoryLoadResult data) throws Exception {
        getView().showWordMenu(data.getWord(), data.getCategory(), data.getCategories());
    }
}
