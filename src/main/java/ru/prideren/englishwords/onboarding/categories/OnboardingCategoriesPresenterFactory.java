/*
 * Builds OnboardingCategoriesPresenter instances for Dagger from a category repository provider
 * and an analytics provider. On every call, get() asks each provider for an instance and passes
 * both to newPresenter, so each call yields a new presenter. The static create and newPresenter
 * methods let code outside this package build the factory and reach the package-private presenter
 * constructor.
 */
package ru.prideren.englishwords.onboarding.categories;

import ru.prideren.data.repository.CategoryRepository;

import app.analytics.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingCategoriesPresenterFactory implements Factory<OnboardingCategoriesPresenter> {
    private final Provider<CategoryRepository> repositoryProvider;

    private final Provider<Analytics> analyticsProvider;

    public OnboardingCategoriesPresenterFactory(
            Provider<CategoryRepository> repositoryProvider,
            Provider<Analytics> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public OnboardingCategoriesPresenter get() {
        return newPresenter(
                repositoryProvider.get(),
                analyticsProvider.get());
    }

    public static OnboardingCategoriesPresenterFactory create(
            Provider<CategoryRepository> repositoryProvider,
            Provider<Analytics> analyticsProvider) {
        return new OnboardingCategoriesPresenterFactory(repositoryProvider, analyticsProvider);
    }

    /** Proxies {@link OnboardingCategoriesPresenter#OnboardingCategoriesPresenter}. */
    public static OnboardingCategoriesPresenter newPresenter(
            CategoryRepository categoriesRepository, Analytics analytics) {
        return new OnboardingCategoriesPresenter(categoriesRepository, analytics);
    }
}
