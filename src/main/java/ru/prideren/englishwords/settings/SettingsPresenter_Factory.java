package ru.prideren.englishwords.settings;

import android.content.Context;

import app.prefs.AppSettings;

import app.ui.SpeechPlayer;

import tracking.Analytics;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.WordRepository;

/**
 * Creates a new presenter on each get(), reading every provider at that moment.
 */
public final class SettingsPresenter_Factory implements l6.d_2<SettingsPresenter> {
  private final w7.a_2<AppSettings> settingsStoreProvider;

  private final w7.a_2<SpeechPlayer> syncServiceProvider;

  private final w7.a_2<Analytics> analyticsProvider;

  private final w7.a_2<Context> contextProvider;

  private final w7.a_2<WordRepository> wordRepositoryProvider;

  private final w7.a_2<CategoryRepository> lessonRepositoryProvider;

  private final w7.a_2<DailyRecordRepository> reminderRepositoryProvider;

  public SettingsPresenter_Factory(w7.a_2<AppSettings> settingsStoreProvider,
      w7.a_2<SpeechPlayer> syncServiceProvider, w7.a_2<Analytics> analyticsProvider,
      w7.a_2<Context> contextProvider, w7.a_2<WordRepository> wordRepositoryProvider,
      w7.a_2<CategoryRepository> lessonRepositoryProvider,
      w7.a_2<DailyRecordRepository> reminderRepositoryProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  public static SettingsPresenter_Factory create(w7.a_2<AppSettings> settingsStoreProvider,
      w7.a_2<SpeechPlayer> syncServiceProvider, w7.a_2<Analytics> analyticsProvider,
      w7.a_2<Context> contextProvider, w7.a_2<WordRepository> wordRepositoryProvider,
      w7.a_2<CategoryRepository> lessonRepositoryProvider,
      w7.a_2<DailyRecordRepository> reminderRepositoryProvider) {
    return new SettingsPresenter_Factory(settingsStoreProvider, syncServiceProvider, analyticsProvider, contextProvider, wordRepositoryProvider, lessonRepositoryProvider, reminderRepositoryProvider);
  }

  public static SettingsPresenter newInstance(AppSettings settingsStore, SpeechPlayer syncService,
      Analytics analytics, Context context, WordRepository wordRepository,
      CategoryRepository lessonRepository, DailyRecordRepository reminderRepository) {
    return new SettingsPresenter(settingsStore, syncService, analytics, context, wordRepository, lessonRepository, reminderRepository);
  }

  /**
   * No caching is done here; any scoping of the instance is up to the caller's component.
   */
  @Override
  public SettingsPresenter get() {
    return newInstance(settingsStoreProvider.get(), syncServiceProvider.get(), analyticsProvider.get(), contextProvider.get(), wordRepositoryProvider.get(), lessonRepositoryProvider.get(), reminderRepositoryProvider.get());
  }
}
