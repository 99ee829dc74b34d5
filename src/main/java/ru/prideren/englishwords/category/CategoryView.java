/*
 * Lists the Mosby MvpView callbacks that CategoryPresenter makes after each async step: loaded
 * category data, word lists with their sort order, row updates by adapter position, completion
 * signals after bulk operations, and every failure through onError.
 */
package ru.prideren.englishwords.category;

import java.util.Collection;
import java.util.List;

import app.settings.options.SortOrder;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import com.hannesdorfmann.mosby3.mvp.MvpView;

interface CategoryView extends MvpView {
    void showCategory(Category category, List<Category> categories);
    void showWords(List<Word> words, SortOrder sortOrder);
    void showWordOrderOptions(SortOrder category);
    void onCategoryDeleted(Category category);
    void onError(Throwable t);
    void showWordsWithTitle(Collection<Long> ids, String title);
    void showLoadComplete();
    void showSelectedPositions(List<Integer> positions);
    void updateWordState(Word word, boolean known, int position);
    void showWordAt(Word word, int position);
    void showProgressResetFinished();
}
