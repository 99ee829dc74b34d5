/*
 * Sets the dependencies of an AudioDownloadService by plain field writes, one static method for
 * each of its eight dependency fields. Each method only assigns its argument to the field of the
 * same name, with no null check, so the service's fields must stay reachable from this package.
 * Nothing here orders the calls, and a second call for the same field replaces the earlier value.
 */
package ru.prideren.englishwords;

import app.prefs.AppSettings;

import lib.words.core.storage.AudioStorage;

import ru.prideren.data.api.word.CategoryService;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.englishwords.analytics.DownloadListener;

/**
 * Field injection for AudioDownloadService (its fields carry no @Inject): the DI hub calls one
 * method per field, each named after the field it sets.
 */
public final class AudioDownloadServiceInjector {
  public static void injectNotificationFactory(AudioDownloadService instance, NotificationHelper notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  public static void injectCategoryRepository(AudioDownloadService instance, CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectSettingsStorage(AudioDownloadService instance, AppSettings settingsStorage) {
    instance.settingsStorage = settingsStorage;
  }

  public static void injectAudioStorage(AudioDownloadService instance, AudioStorage audioStorage) {
    instance.audioStorage = audioStorage;
  }

  public static void injectDownloadListener(AudioDownloadService instance, DownloadListener downloadListener) {
    instance.downloadListener = downloadListener;
  }

  public static void injectCategoryService(AudioDownloadService instance, CategoryService categoryService) {
    instance.categoryService = categoryService;
  }

  /**
   * Same pattern as the rest: the value is stored as given, so a null argument leaves the field
   * null.
   */
  public static void injectRemoteConfig(AudioDownloadService instance, RemoteConfigStorage remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAudioRepository(AudioDownloadService instance, WordAudioRepository audioRepository) {
    instance.audioRepository = audioRepository;
  }
}
