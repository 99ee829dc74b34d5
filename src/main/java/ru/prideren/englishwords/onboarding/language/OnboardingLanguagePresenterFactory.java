package ru.prideren.englishwords.onboarding.language;

import android.content.Context;

import app.analytics.Analytics;
import app.prefs.AppSettings;

import ru.prideren.data.repository.CategoryRepository;

/**
 * Creates a new language presenter on each get(), with a Context supplied by its provider.
 */
public final class OnboardingLanguagePresenterFactory implements l6.d_2<OnboardingLanguagePresenter> {
  private final w7.a_2<AppSettings> userSettingsRepositoryProvider;

  private final w7.a_2<CategoryRepository> dataRepositoryProvider;

  private final w7.a_2<Context> contextProvider;

  private final w7.a_2<Analytics> preferencesProvider;

  public OnboardingLanguagePresenterFactory(
      w7.a_2<AppSettings> userSettingsRepositoryProvider,
      w7.a_2<CategoryRepository> dataRepositoryProvider,
      w7.a_2<Context> contextProvider,
      w7.a_2<Analytics> preferencesProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnboardingLanguagePresenter get() {
    return newInstance(
        userSettingsRepositoryProvider.get(),
        dataRepositoryProvider.get(),
        contextProvider.get(),
        preferencesProvider.get());
  }

  public static OnboardingLanguagePresenterFactory create(
      w7.a_2<AppSettings> userSettingsRepositoryProvider,
      w7.a_2<CategoryRepository> dataRepositoryProvider,
      w7.a_2<Context> contextProvider,
      w7.a_2<Analytics> preferencesProvider) {
    return new OnboardingLanguagePresenterFactory(
        userSettingsRepositoryProvider,
        dataRepositoryProvider,
        contextProvider,
        preferencesProvider);
  }

  /**
   * Argument order must match the presenter constructor: settings, categories, context, analytics.
   */
  public static OnboardingLanguagePresenter newInstance(
      AppSettings userSettingsRepository,
      CategoryRepository dataRepository,
      Context context,
      Analytics preferences) {
    return new OnboardingLanguagePresenter(
        userSettingsRepository, dataRepository, context, preferences);
  }
}
