/*
 * Saves a category through CategoryRepository. Creation and renaming each run on the io scheduler,
 * report back on the main thread, and end in the same view callbacks: onCategorySaved on success
 * and onError with the raw throwable on failure. No progress is shown.
 */
package ru.prideren.englishwords.addcategory;

import ru.prideren.data.entities.db.Category;

import app.ui.base.DisposingPresenter;

import ru.prideren.data.repository.CategoryRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddCategoryPresenter extends DisposingPresenter<CategoryView> {

  private final CategoryRepository repository;

  AddCategoryPresenter(CategoryRepository repository) {
    this.repository = repository;
  }

  /**
   * Subscriptions go through addDisposable so they end with the presenter.
   */
  void addCategory(String name, String icon) {
    addDisposable(
        repository.createCategory(name, icon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAddSuccess, this::onAddError));
  }

  /**
   * The created category returned by the repository is not passed on; the view only learns that
   * saving succeeded.
   */
  private void onAddSuccess(Category category) throws Exception {
    getView().onCategorySaved();
  }

  private void onAddError(Throwable throwable) throws Exception {
    getView().onError(throwable);
  }

  /**
   * The rename call completes without a value, so its success handler takes no arguments.
   */
  void editCategory(String id, String name, String icon) {
    addDisposable(
        repository.renameCategory(id, name, icon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onEditSuccess, this::onEditError));
  }

  private void onEditSuccess() throws Exception {
    getView().onCategorySaved();
  }

  private void onEditError(Throwable throwable) throws Exception {
    getView().onError(throwable);
  }
}
