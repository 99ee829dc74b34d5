package ru.prideren.englishwords.onboarding.categories;

import java.util.List;

import dd.Category;

/**
 * Callbacks the presenter uses to drive the onboarding categories screen.
 */
interface OnboardingCategoriesView extends t4.f_2 {
    void showCategories(List<Category> categories);

    void openGoalScreen();
}
