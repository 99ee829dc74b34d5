/*
 * Presents the region list and handles a one-time selection. loadRegions hands Promo.EMPTY_ARRAY
 * to the view. selectRegion is guarded by a flag, so repeated taps start only one save. The save
 * runs on the io scheduler, and the follow-up that logs analytics and opens categories runs on the
 * main thread. The flag is cleared only by resetSelection.
 */
package ru.prideren.englishwords.onboarding.region;

import app.ui.base.DisposingPresenter;

import errors.ErrorHandler;

import views.OnboardingRegionView;

import app.prefs.AppSettings;

import app.catalog.Promo;

import app.analytics.Analytics;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnboardingRegionPresenter extends DisposingPresenter<OnboardingRegionView> {
    private final AppSettings settings;
    private final Analytics analytics;
    /**
     * True from the first accepted tap until resetSelection. Only the main thread reads and writes
     * it, because taps and onStart both arrive there.
     */
    private boolean isSelecting = false;

    OnboardingRegionPresenter(AppSettings settings, Analytics analytics) {
        this.settings = settings;
        this.analytics = analytics;
    }

    void loadRegions() {
        getView().showRegions(Promo.EMPTY_ARRAY);
    }

    void selectRegion(Promo region) {
        if (isSelecting) return;
        isSelecting = true;
        // The setting is saved off the main thread, and the completion callback runs on the
        // scheduler passed to observeOn so the view can be touched there.
        addDisposable(Completable.fromAction(() -> saveRegion(region))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> persistRegionAndOpenCategories(region), new ErrorHandler()));
    }

    void resetSelection() {
        isSelecting = false;
    }

    private void saveRegion(Promo region) throws Exception {
        settings.setRegion(region);
    }

    /**
     * Runs after the save completes. It logs the region code and then tells the view to navigate.
     * No settings are written here.
     */
    private void persistRegionAndOpenCategories(Promo region) throws Exception {
        analytics.logOnboardingChooseRegion(region.getCode());
        getView().openCategories();
    }
}
