/*
 * Static setters that write dependencies straight into BrowseFlashcardsService fields, which must
 * therefore be visible from this package; none checks for null, and they can be called in any
 * order.
 */
package ru.prideren.englishwords.browseflashcards;

import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardStatePrefs;

import app.ui.SpeechPlayer;

import ru.prideren.data.repository.WordRepository;


/**
 * Field injection for BrowseFlashcardsService; each method only assigns one field.
 */
public final class BrowseFlashcardsServiceInjector {
  public static void injectSettings(BrowseFlashcardsService instance, FlashcardSetupPrefs settings) {
    instance.settings = settings;
  }

  public static void injectRepository(BrowseFlashcardsService instance, WordRepository repository) {
    instance.repository = repository;
  }

  public static void injectAppSettings(BrowseFlashcardsService instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectSpeaker(BrowseFlashcardsService instance, SpeechPlayer speaker) {
    instance.speaker = speaker;
  }

  /**
   * storage receives the same preference type that the presenter uses to save deck progress.
   */
  public static void injectStorage(BrowseFlashcardsService instance, FlashcardStatePrefs storage) {
    instance.storage = storage;
  }
}
