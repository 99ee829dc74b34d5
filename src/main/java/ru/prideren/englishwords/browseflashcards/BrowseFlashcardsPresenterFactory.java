package ru.prideren.englishwords.browseflashcards;

import app.prefs.FlashcardStatePrefs;
import app.prefs.MiscPrefs;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import analytics.Analytics;

import w7.a_2;

/**
 * Generated provider: each get() builds a new presenter, fetching every dependency from its
 * provider at that moment.
 */
public final class BrowseFlashcardsPresenterFactory implements l6.d_2<BrowseFlashcardsPresenter> {
  private final a_2<CategoryRepository> repositoryProvider;

  private final a_2<WordRepository> wordRepositoryProvider;

  private final a_2<MiscPrefs> settingsProvider;

  private final a_2<Analytics> reminderProvider;

  private final a_2<FlashcardStatePrefs> progressStoreProvider;

  public BrowseFlashcardsPresenterFactory(
      a_2<CategoryRepository> repositoryProvider,
      a_2<WordRepository> wordRepositoryProvider,
      a_2<MiscPrefs> settingsProvider,
      a_2<Analytics> reminderProvider,
      a_2<FlashcardStatePrefs> progressStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.reminderProvider = reminderProvider;
    this.progressStoreProvider = progressStoreProvider;
  }

  @Override
  public BrowseFlashcardsPresenter get() {
    return newInstance(
        repositoryProvider.get(),
        wordRepositoryProvider.get(),
        settingsProvider.get(),
        reminderProvider.get(),
        progressStoreProvider.get());
  }

  public static BrowseFlashcardsPresenterFactory create(
      a_2<CategoryRepository> repositoryProvider,
      a_2<WordRepository> wordRepositoryProvider,
      a_2<MiscPrefs> settingsProvider,
      a_2<Analytics> reminderProvider,
      a_2<FlashcardStatePrefs> progressStoreProvider) {
    return new BrowseFlashcardsPresenterFactory(repositoryProvider, wordRepositoryProvider, settingsProvider, reminderProvider, progressStoreProvider);
  }

  /**
   * Argument order here differs from the presenter constructor only in name; the positions match
   * one to one.
   */
  public static BrowseFlashcardsPresenter newInstance(CategoryRepository repository, WordRepository wordRepository,
      MiscPrefs settings, Analytics reminder,
      FlashcardStatePrefs progressStore) {
    return new BrowseFlashcardsPresenter(repository, wordRepository, settings, reminder, progressStore);
  }
}
