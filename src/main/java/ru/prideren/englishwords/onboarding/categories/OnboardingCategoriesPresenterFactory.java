package ru.prideren.englishwords.onboarding.categories;

import ru.prideren.data.repository.CategoryRepository;

import td.Analytics;

/**
 * Builds the presenter from providers, fetching fresh instances on every get call.
 */
public final class OnboardingCategoriesPresenterFactory implements l6.d_2<OnboardingCategoriesPresenter> {
    private final w7.a_2<CategoryRepository> repositoryProvider;

    private final w7.a_2<Analytics> preferencesProvider;

    public OnboardingCategoriesPresenterFactory(
            w7.a_2<CategoryRepository> repositoryProvider,
            w7.a_2<Analytics> preferencesProvider) {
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
            w7.a_2<CategoryRepository> repositoryProvider,
            w7.a_2<Analytics> preferencesProvider) {
        return new OnboardingCategoriesPresenterFactory(repositoryProvider, preferencesProvider);
    }

    /** Proxies {@link OnboardingCategoriesPresenter#OnboardingCategoriesPresenter}. */
    public static OnboardingCategoriesPresenter newPresenter(
            CategoryRepository categoriesRepository, Analytics categoryPreferences) {
        return new OnboardingCategoriesPresenter(categoriesRepository, categoryPreferences);
    }
}
