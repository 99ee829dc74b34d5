/*
 * Dagger factory for BrowseFlashcardsPresenter: it keeps one Provider per constructor dependency
 * and, on each get(), reads a value from every provider and passes them to newInstance. create()
 * is a static way to build the factory from the same five providers.
 */
package ru.prideren.englishwords.browseflashcards;

import app.prefs.FlashcardStatePrefs;
import app.prefs.MiscPrefs;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import app.analytics.Analytics;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BrowseFlashcardsPresenterFactory implements Factory<BrowseFlashcardsPresenter> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<MiscPrefs> settingsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FlashcardStatePrefs> progressStoreProvider;

  public BrowseFlashcardsPresenterFactory(
      Provider<CategoryRepository> repositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<MiscPrefs> settingsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FlashcardStatePrefs> progressStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.progressStoreProvider = progressStoreProvider;
  }

  @Override
  public BrowseFlashcardsPresenter get() {
    // Every call reads all five providers again and builds a new presenter, so nothing is cached
    // here.
    return newInstance(
        repositoryProvider.get(),
        wordRepositoryProvider.get(),
        settingsProvider.get(),
        analyticsProvider.get(),
        progressStoreProvider.get());
  }

  public static BrowseFlashcardsPresenterFactory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<MiscPrefs> settingsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FlashcardStatePrefs> progressStoreProvider) {
    return new BrowseFlashcardsPresenterFactory(repositoryProvider, wordRepositoryProvider, settingsProvider, analyticsProvider, progressStoreProvider);
  }

  /**
   * Builds from values that are already resolved; the parameter order matches the presenter's
   * constructor, with analytics coming before progressStore.
   */
  public static BrowseFlashcardsPresenter newInstance(CategoryRepository repository, WordRepository wordRepository,
      MiscPrefs settings, Analytics analytics,
      FlashcardStatePrefs progressStore) {
    return new BrowseFlashcardsPresenter(repository, wordRepository, settings, analytics, progressStore);
  }
}
