/*
 * Loads the categories for the onboarding list and saves the user's selection. Both loading and
 * saving run on the io scheduler and deliver on the main thread, and each subscription goes to
 * DisposingPresenter through addDisposable. A saving flag lets saveCategories start a save only
 * once until the view calls resetSaving from onStart; a successful save then tells the view to
 * open the goal screen.
 */
package ru.prideren.englishwords.onboarding.categories;

import ru.prideren.data.entities.db.Category;

import app.ui.base.DisposingPresenter;

import java.util.Collections;
import java.util.List;

import ru.prideren.data.repository.CategoryRepository;

import app.analytics.Analytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import app.catalog.Language;

public class OnboardingCategoriesPresenter extends DisposingPresenter<OnboardingCategoriesView> {
    private final CategoryRepository categoriesRepository;
    private final Analytics analytics;
    /**
     * Set by the first saveCategories call and cleared only by resetSaving, so repeated Next taps
     * in between do nothing.
     */
    private boolean saving;

    OnboardingCategoriesPresenter(CategoryRepository categoriesRepository,
                                  Analytics analytics) {
        this.categoriesRepository = categoriesRepository;
        this.analytics = analytics;
    }

    void loadCategories(Language language) {
        // Flattens the loaded list, drops the entry whose id is "custom" and collects the rest
        // again. A load error renders an empty list instead, which leaves Next disabled.
        addDisposable(categoriesRepository.loadCategoriesWithCounts()
                .flattenAsObservable(Functions.identity())
                .filter(category -> !category.getId().equals("custom"))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderCategories,
                        this::renderEmptyCategories));
    }

    void saveCategories(List<String> selectedCategories) {
        if (saving) {
            return;
        }
        saving = true;

        // Each selected category is logged before the write starts.
        for (String category : selectedCategories) {
            analytics.logCategorySelectedOnboarding(category);
        }

        addDisposable(categoriesRepository.setSelectedCategories(selectedCategories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openGoalScreen, ignored -> {
                }));
    }

    private void renderCategories(List<Category> categories) {
        getView().showCategories(categories);
    }

    private void renderEmptyCategories(Throwable error) {
        getView().showCategories(Collections.emptyList());
    }

    void resetSaving() {
        saving = false;
    }

    private void openGoalScreen() {
        getView().openGoalScreen();
    }
}
