/*
 * Callbacks from the language presenter: show the loaded list, then open the next onboarding
 * screen.
 */
package ru.prideren.englishwords.onboarding.language;

import java.util.List;

import app.catalog.Language;
import com.hannesdorfmann.mosby3.mvp.MvpView;

interface OnboardingLanguageView extends MvpView {

    void showLanguages(List<Language> languages);

    void openRegionScreen();

    void openCategoriesScreen();
}
