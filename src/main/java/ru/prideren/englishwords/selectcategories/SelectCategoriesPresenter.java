package ru.prideren.englishwords.selectcategories;

import categoryselection.SelectCategoriesView;

import java.util.List;

import model.Category;

import app.ui.base.DisposingPresenter;

import ru.prideren.data.repository.CategoryRepository;

public class SelectCategoriesPresenter extends DisposingPresenter<SelectCategoriesView> {

    private final CategoryRepository repository;

    SelectCategoriesPresenter(CategoryRepository repository) {
        this.repository = repository;
    }

    /**
     * The disposable is tracked so the request is dropped with the presenter; a load error is
     * swallowed and the list stays empty.
     */
    void loadCategories() {
        addDisposable(repository.loadCategoriesWithCounts()
                .x(u7.a_2.c())
                .s(y6.a_2.a())
                .v(this::showCategories, SelectCategoriesPresenter::onLoadFailure));
    }

    private void showCategories(List<Category> categories) {
        getView().showCategories(categories);
    }

    private static void onLoadFailure(Throwable error) {
        // TODO: handle
    }

    /**
     * The screen closes only when the save succeeds; on failure it stays open with no message.
     */
    void saveCategories(List<String> ids) {
        addDisposable(repository.setSelectedCategories(ids)
                .y(u7.a_2.c())
                .q(y6.a_2.a())
                .w(this::closeScreen, SelectCategoriesPresenter::onSaveFailure));
    }

    private void closeScreen() {
        getView().close();
    }

    private static void onSaveFailure(Throwable error) {
        // TODO: handle
    }
}
