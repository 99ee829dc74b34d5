/*
 * Assigns the settings dependency straight into the activity's package-visible field.
 */
package ru.prideren.englishwords.selectcategories;

import app.prefs.AppSettings;

public final class SelectCategoriesActivity_MembersInjector {

  public static void injectCategoryRepository(SelectCategoriesActivity instance,
      AppSettings categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
