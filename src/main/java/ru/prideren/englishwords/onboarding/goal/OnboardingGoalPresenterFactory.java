package ru.prideren.englishwords.onboarding.goal;

import app.analytics.Analytics;
import app.prefs.AppSettings;

import ru.prideren.data.repository.CategoryRepository;

/**
 * Builds a new presenter on each get(), pulling every dependency from its provider at that moment.
 */
public final class OnboardingGoalPresenterFactory implements l6.d_2<OnboardingGoalPresenter> {
  private final w7.a_2<CategoryRepository> dataRepositoryProvider;

  private final w7.a_2<AppSettings> userSettingsRepositoryProvider;

  private final w7.a_2<Analytics> preferencesProvider;

  public OnboardingGoalPresenterFactory(
      w7.a_2<CategoryRepository> dataRepositoryProvider,
      w7.a_2<AppSettings> userSettingsRepositoryProvider,
      w7.a_2<Analytics> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnboardingGoalPresenter get() {
    // Providers are read on every call, so nothing is cached between presenters.
    return newInstance(
        dataRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(),
        preferencesProvider.get());
  }

  public static OnboardingGoalPresenterFactory create(
      w7.a_2<CategoryRepository> dataRepositoryProvider,
      w7.a_2<AppSettings> userSettingsRepositoryProvider,
      w7.a_2<Analytics> preferencesProvider) {
    return new OnboardingGoalPresenterFactory(
        dataRepositoryProvider, userSettingsRepositoryProvider, preferencesProvider);
  }

  /**
   * Argument order must match the presenter constructor: categories, settings, analytics.
   */
  public static OnboardingGoalPresenter newInstance(
      CategoryRepository dataRepository,
      AppSettings userSettingsRepository,
      Analytics preferences) {
    return new OnboardingGoalPresenter(dataRepository, userSettingsRepository, preferences);
  }
}
