package ru.prideren.englishwords.onboarding.categories;

import app.prefs.AppSettings;

/**
 * Sets the appSettings field directly, which is why that field is package-private.
 */
public final class OnboardingCategoriesActivityInjector {
    public static void injectAppSettings(OnboardingCategoriesActivity instance,
            AppSettings appSettings) {
        instance.appSettings = appSettings;
    }
}
