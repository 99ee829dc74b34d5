package ru.prideren.englishwords.onboarding.categories;

import app.prefs.AppSettings;

/**
 * Sets the categoryProvider field directly, which is why that field is package-private.
 */
public final class OnboardingCategoriesActivityInjector {
    public static void injectCategoryProvider(OnboardingCategoriesActivity instance,
            AppSettings categoryProvider) {
        instance.categoryProvider = categoryProvider;
    }
}
