package ru.prideren.englishwords.browseflashcards;

import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardStatePrefs;

import app.ui.SpeechPlayer;

import ru.prideren.data.repository.WordRepository;


/**
 * Field injection for BrowseFlashcardsService; each method only assigns one field, and the method
 * names do not match the field they set.
 */
public final class BrowseFlashcardsServiceInjector {
  public static void injectPreferences(BrowseFlashcardsService instance, FlashcardSetupPrefs preferences) {
    instance.settings = preferences;
  }

  public static void injectRepository(BrowseFlashcardsService instance, WordRepository repository) {
    instance.repository = repository;
  }

  public static void injectNotifier(BrowseFlashcardsService instance, AppSettings notifier) {
    instance.wordFormatter = notifier;
  }

  public static void injectAnalytics(BrowseFlashcardsService instance, SpeechPlayer analytics) {
    instance.speaker = analytics;
  }

  public static void injectProgressStore(BrowseFlashcardsService instance, FlashcardStatePrefs progressStore) {
    instance.storage = progressStore;
  }
}
