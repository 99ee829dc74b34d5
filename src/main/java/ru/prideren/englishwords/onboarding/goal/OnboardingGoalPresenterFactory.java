package ru.prideren.englishwords.onboarding.goal;

import app.analytics.Analytics;
import app.prefs.AppSettings;

import ru.prideren.data.repository.CategoryRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new presenter on each get(), pulling every dependency from its provider at that moment.
 */
public final class OnboardingGoalPresenterFactory implements Factory<OnboardingGoalPresenter> {
  private final Provider<CategoryRepository> dataRepositoryProvider;

  private final Provider<AppSettings> userSettingsRepositoryProvider;

  private final Provider<Analytics> preferencesProvider;

  public OnboardingGoalPresenterFactory(
      Provider<CategoryRepository> dataRepositoryProvider,
      Provider<AppSettings> userSettingsRepositoryProvider,
      Provider<Analytics> preferencesProvider) {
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
      Provider<CategoryRepository> dataRepositoryProvider,
      Provider<AppSettings> userSettingsRepositoryProvider,
      Provider<Analytics> preferencesProvider) {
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
