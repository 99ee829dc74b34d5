/*
 * Loads categories and saves the chosen ones through the repository, doing the work on the io
 * scheduler and returning results on the Android main thread. Each subscription is registered with
 * the base class through addDisposable. A finished load goes to the view's showCategories. A
 * finished save goes to the view's close.
 */
package ru.prideren.englishwords.selectcategories;

import categoryselection.SelectCategoriesView;

import java.util.List;

import ru.prideren.data.entities.db.Category;

import app.ui.base.DisposingPresenter;

import ru.prideren.data.repository.CategoryRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectCategoriesPresenter extends DisposingPresenter<SelectCategoriesView> {

    private final CategoryRepository repository;

    SelectCategoriesPresenter(CategoryRepository repository) {
        this.repository = repository;
    }

    void loadCategories() {
        // The view is read again when the result arrives, not when the call is made.
        addDisposable(repository.loadCategoriesWithCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories, SelectCategoriesPresenter::onLoadFailure));
    }

    private void showCategories(List<Category> categories) {
        getView().showCategories(categories);
    }

    private static void onLoadFailure(Throwable error) {
        // TODO: handle
    }

    void saveCategories(List<String> ids) {
        // The success callback takes no value, so the screen closes only once the repository
        // signals that the save has completed.
        addDisposable(repository.setSelectedCategories(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::closeScreen, SelectCategoriesPresenter::onSaveFailure));
    }

    private void closeScreen() {
        getView().close();
    }

    private static void onSaveFailure(Throwable error) {
        // TODO: handle
    }
}
