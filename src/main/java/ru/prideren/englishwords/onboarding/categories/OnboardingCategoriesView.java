/*
 * Calls the presenter makes on the screen: render a category list, and open the goal screen.
 */
package ru.prideren.englishwords.onboarding.categories;

import java.util.List;

import ru.prideren.data.entities.db.Category;
import com.hannesdorfmann.mosby3.mvp.MvpView;

interface OnboardingCategoriesView extends MvpView {
    void showCategories(List<Category> categories);

    void openGoalScreen();
}
