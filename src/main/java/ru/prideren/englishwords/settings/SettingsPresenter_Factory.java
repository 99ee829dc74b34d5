package ru.prideren.englishwords.settings;

import android.content.Context;

import app.prefs.AppSettings;

import app.ui.SpeechPlayer;

import app.analytics.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.WordRepository;

/**
 * Creates a new presenter on each get(), reading every provider at that moment.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<SpeechPlayer> syncServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<CategoryRepository> lessonRepositoryProvider;

  private final Provider<DailyRecordRepository> reminderRepositoryProvider;

  public SettingsPresenter_Factory(Provider<AppSettings> settingsStoreProvider,
      Provider<SpeechPlayer> syncServiceProvider, Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<WordRepository> wordRepositoryProvider,
      Provider<CategoryRepository> lessonRepositoryProvider,
      Provider<DailyRecordRepository> reminderRepositoryProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  public static SettingsPresenter_Factory create(Provider<AppSettings> settingsStoreProvider,
      Provider<SpeechPlayer> syncServiceProvider, Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<WordRepository> wordRepositoryProvider,
      Provider<CategoryRepository> lessonRepositoryProvider,
      Provider<DailyRecordRepository> reminderRepositoryProvider) {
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
