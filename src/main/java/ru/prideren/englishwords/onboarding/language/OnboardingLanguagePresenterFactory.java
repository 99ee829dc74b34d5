/*
 * Supplies OnboardingLanguagePresenter instances for dependency injection from four providers: app
 * settings, the category repository, a Context and analytics.
 */
package ru.prideren.englishwords.onboarding.language;

import android.content.Context;

import app.analytics.Analytics;
import app.prefs.AppSettings;

import ru.prideren.data.repository.CategoryRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingLanguagePresenterFactory implements Factory<OnboardingLanguagePresenter> {
  private final Provider<AppSettings> userSettingsRepositoryProvider;

  private final Provider<CategoryRepository> dataRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public OnboardingLanguagePresenterFactory(
      Provider<AppSettings> userSettingsRepositoryProvider,
      Provider<CategoryRepository> dataRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingLanguagePresenter get() {
    // Each call resolves every provider again, so every get builds a new presenter with whatever
    // the providers return at that moment.
    return newInstance(
        userSettingsRepositoryProvider.get(),
        dataRepositoryProvider.get(),
        contextProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public static OnboardingLanguagePresenterFactory create(
      Provider<AppSettings> userSettingsRepositoryProvider,
      Provider<CategoryRepository> dataRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    return new OnboardingLanguagePresenterFactory(
        userSettingsRepositoryProvider,
        dataRepositoryProvider,
        contextProvider,
        analyticsProvider);
  }

  public static OnboardingLanguagePresenter newInstance(
      AppSettings userSettingsRepository,
      CategoryRepository dataRepository,
      Context context,
      Analytics analytics) {
    // The arguments must follow the order of the package-private presenter constructor: settings,
    // repository, context, analytics. That constructor's visibility also ties this factory to the
    // language package.
    return new OnboardingLanguagePresenter(
        userSettingsRepository, dataRepository, context, analytics);
  }
}
