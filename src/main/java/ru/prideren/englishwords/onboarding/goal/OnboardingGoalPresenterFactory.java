/*
 * Builds OnboardingGoalPresenter instances for dependency injection from providers of the category
 * repository, app settings and analytics.
 */
package ru.prideren.englishwords.onboarding.goal;

import app.analytics.Analytics;
import app.prefs.AppSettings;

import ru.prideren.data.repository.CategoryRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingGoalPresenterFactory implements Factory<OnboardingGoalPresenter> {
  private final Provider<CategoryRepository> dataRepositoryProvider;

  private final Provider<AppSettings> userSettingsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public OnboardingGoalPresenterFactory(
      Provider<CategoryRepository> dataRepositoryProvider,
      Provider<AppSettings> userSettingsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingGoalPresenter get() {
    // Each call asks every provider again, so every get returns a new presenter.
    return newInstance(
        dataRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public static OnboardingGoalPresenterFactory create(
      Provider<CategoryRepository> dataRepositoryProvider,
      Provider<AppSettings> userSettingsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new OnboardingGoalPresenterFactory(
        dataRepositoryProvider, userSettingsRepositoryProvider, analyticsProvider);
  }

  public static OnboardingGoalPresenter newInstance(
      CategoryRepository dataRepository,
      AppSettings userSettingsRepository,
      Analytics analytics) {
    // The presenter constructor is package-private, so this factory must stay in the goal package.
    // The arguments follow the constructor's order: repository, settings, analytics.
    return new OnboardingGoalPresenter(dataRepository, userSettingsRepository, analytics);
  }
}
