/*
 * Callbacks that SearchWordPresenter uses to drive the search screen: progress, results or none,
 * errors, copy confirmation, and the per-word actions menu.
 */
package ru.prideren.englishwords.search;

import java.util.List;

import catalog.CatalogWord;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

import com.hannesdorfmann.mosby3.mvp.MvpView;

interface SearchWordView extends MvpView {
    void onError(Throwable throwable);

    void showProgress();

    void showSearchResults(String query, List<CatalogWord> catalogWords);

    void hideResults();

    void showWordCopied(Word word, String categoryName);

    void showWordMenu(Word word, Category category, List<Category> categories);
}
