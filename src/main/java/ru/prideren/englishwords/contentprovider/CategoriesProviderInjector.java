/*
 * Static helpers that each assign one injected field of a CategoriesContentProvider: the category
 * repository, the crash logger or the database.
 */
package ru.prideren.englishwords.contentprovider;

import app.catalog.AppDatabase;
import app.ui.CrashLogger;

import ru.prideren.data.repository.CategoryRepository;

public final class CategoriesProviderInjector{
  public static void injectCategoryRepository(CategoriesContentProvider instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectErrorLogger(CategoriesContentProvider instance, CrashLogger errorLogger) {
    instance.errorLogger = errorLogger;
  }

  public static void injectDataManager(CategoriesContentProvider instance, AppDatabase dataManager) {
    instance.dataManager = dataManager;
  }
}
