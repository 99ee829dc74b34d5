/*
 * Callbacks the category presenter uses to report a saved category or a failure.
 */
package ru.prideren.englishwords.addcategory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

interface CategoryView extends MvpView {
  void onCategorySaved();

  void onError(Throwable e);
}
