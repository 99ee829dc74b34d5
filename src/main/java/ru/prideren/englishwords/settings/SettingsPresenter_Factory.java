/*
 * Dagger factory that builds SettingsPresenter from seven providers, one per constructor argument.
 * create and the constructor only store the providers, so nothing is resolved until get(). get()
 * asks every provider for a value on each call and passes the values in constructor order to
 * newInstance, so each call builds a new presenter. Whether repeated calls share dependencies
 * depends on each provider's binding.
 */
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

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * The providers are kept unresolved so that each get() call reads them again.
   */
  private final Provider<AppSettings> settingsProvider;

  private final Provider<SpeechPlayer> speechPlayerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DailyRecordRepository> dailyRecordRepositoryProvider;

  public SettingsPresenter_Factory(Provider<AppSettings> settingsProvider,
      Provider<SpeechPlayer> speechPlayerProvider, Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<WordRepository> wordRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DailyRecordRepository> dailyRecordRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.speechPlayerProvider = speechPlayerProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.dailyRecordRepositoryProvider = dailyRecordRepositoryProvider;
  }

  public static SettingsPresenter_Factory create(Provider<AppSettings> settingsProvider,
      Provider<SpeechPlayer> speechPlayerProvider, Provider<Analytics> analyticsProvider,
      Provider<Context> contextProvider, Provider<WordRepository> wordRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DailyRecordRepository> dailyRecordRepositoryProvider) {
    return new SettingsPresenter_Factory(settingsProvider, speechPlayerProvider, analyticsProvider, contextProvider, wordRepositoryProvider, categoryRepositoryProvider, dailyRecordRepositoryProvider);
  }

  /**
   * Also used by get(). The seven parameter types all differ, so swapping two arguments is a
   * compile error rather than a wrong wiring.
   */
  public static SettingsPresenter newInstance(AppSettings settings, SpeechPlayer speechPlayer,
      Analytics analytics, Context context, WordRepository wordRepository,
      CategoryRepository categoryRepository, DailyRecordRepository dailyRecordRepository) {
    return new SettingsPresenter(settings, speechPlayer, analytics, context, wordRepository, categoryRepository, dailyRecordRepository);
  }

  /**
   * Providers are resolved in argument order. If any provider.get throws, the exception propagates
   * and no presenter is built.
   */
  @Override
  public SettingsPresenter get() {
    return newInstance(settingsProvider.get(), speechPlayerProvider.get(), analyticsProvider.get(), contextProvider.get(), wordRepositoryProvider.get(), categoryRepositoryProvider.get(), dailyRecordRepositoryProvider.get());
  }
}
