package ru.prideren.englishwords.onboarding.categories;

import ru.prideren.data.repository.CategoryRepository;

import app.analytics.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the presenter from providers, fetching fresh instances on every get call.
 */
public final class OnboardingCategoriesPresenterFactory implements Factory<OnboardingCategoriesPresenter> {
    private final Provider<CategoryRepository> repositoryProvider;

    private final Provider<Analytics> preferencesProvider;

    public OnboardingCategoriesPresenterFactory(
            Provider<CategoryRepository> repositoryProvider,
            Provider<Analytics> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public OnboardingCategoriesPresenter get() {
        return newPresenter(
                repositoryProvider.get(),
                preferencesProvider.get());
    }

    public static OnboardingCategoriesPresenterFactory create(
            Provider<CategoryRepository> repositoryProvider,
            Provider<Analytics> preferencesProvider) {
        return new OnboardingCategoriesPresenterFactory(repositoryProvider, preferencesProvider);
    }

    /** Proxies {@link OnboardingCategoriesPresenter#OnboardingCategoriesPresenter}. */
    public static OnboardingCategoriesPresenter newPresenter(
            CategoryRepository categoriesRepository, Analytics categoryPreferences) {
        return new OnboardingCategoriesPresenter(categoriesRepository, categoryPreferences);
    }
}
