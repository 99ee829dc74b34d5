package ru.prideren.englishwords.onboarding.language;

import java.util.List;

import app.catalog.Language;

/**
 * Callbacks from the language presenter; exactly one of the two navigation methods runs per
 * selection.
 */
interface OnboardingLanguageView extends t4.f_2 {

    void showLanguages(List<Language> languages);

    void openRegionScreen();

    void openCategoriesScreen();
}
