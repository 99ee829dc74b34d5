/*
 * Dagger factory for CategoryPresenter. Each get() asks its three providers for values and builds
 * a new presenter through newInstance. create wraps existing providers in a factory, and
 * newInstance builds from objects already in hand. The providers are read in the constructor's
 * order of category repository, word repository and then MiscPrefs.
 */
package ru.prideren.englishwords.category;

import app.prefs.MiscPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<MiscPrefs> settingsStoreProvider;

  public CategoryPresenter_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<MiscPrefs> settingsStoreProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public CategoryPresenter get() {
    // Argument order must match CategoryPresenter's constructor, because two repository types sit
    // side by side.
    return newInstance(categoryRepositoryProvider.get(), wordRepositoryProvider.get(), settingsStoreProvider.get());
  }

  public static CategoryPresenter_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<MiscPrefs> settingsStoreProvider) {
    return new CategoryPresenter_Factory(categoryRepositoryProvider, wordRepositoryProvider, settingsStoreProvider);
  }

  public static CategoryPresenter newInstance(CategoryRepository categoryRepository, WordRepository wordRepository,
      MiscPrefs settingsStore) {
    return new CategoryPresenter(categoryRepository, wordRepository, settingsStore);
  }
}
