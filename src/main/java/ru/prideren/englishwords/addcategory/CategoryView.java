package ru.prideren.englishwords.addcategory;

import t4.MvpView;

/**
 * Callbacks from AddCategoryPresenter, delivered on the main thread.
 */
interface CategoryView extends MvpView {
  void onCategorySaved();

  void onError(Throwable e);
}
