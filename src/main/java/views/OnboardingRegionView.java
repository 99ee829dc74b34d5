package views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.catalog.Promo;

/**
 * Callbacks that the region presenter sends to its onboarding activity.
 */
public interface OnboardingRegionView extends MvpView {

    /**
     * Regions are passed as Promo objects from app.catalog.
     */
    void showRegions(Promo[] regions);

    void openCategories();
}
