/*
 * Loads the selectable languages and handles the user's pick. loadLanguages fetches them off the
 * main thread, sorts them and gives them to the view, or gives an empty list on failure.
 * selectLanguage saves the native language, logs it and routes to the region or categories screen
 * according to hasCapabilityRegions. A flag blocks repeat taps until resetSelection is called.
 */
package ru.prideren.englishwords.onboarding.language;

import android.content.Context;

import app.analytics.Analytics;
import app.catalog.Language;
import app.prefs.AppSettings;
import app.ui.SortingUtils;
import app.ui.base.DisposingPresenter;

import java.util.Collections;
import java.util.List;

import ru.prideren.data.repository.CategoryRepository;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnboardingLanguagePresenter extends DisposingPresenter<OnboardingLanguageView> {

    private final AppSettings userSettingsRepository;
    private final CategoryRepository dataRepository;
    private final Context context;
    private final Analytics analytics;
    // Ignores further taps until the screen is started again.
    private boolean languageSelectionInProgress = false;

    OnboardingLanguagePresenter(AppSettings userSettingsRepository,
                                CategoryRepository dataRepository,
                                Context context,
                                Analytics analytics) {
        this.userSettingsRepository = userSettingsRepository;
        this.dataRepository = dataRepository;
        this.context = context;
        this.analytics = analytics;
    }

    void loadLanguages() {
        addDisposable(
                dataRepository.loadFields()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(languages -> handleLanguagesLoaded(languages), throwable -> handleLanguagesError(throwable))
        );
    }

    void selectLanguage(Language language) {
        // A failed save never clears the flag, so only resetSelection re-enables taps.
        if(languageSelectionInProgress) return;
        languageSelectionInProgress = true;
        // Single.just evaluates hasCapabilityRegions on the calling thread while the chain is
        // built, before saveLanguage runs on the io scheduler.
        addDisposable(
                Completable.fromAction(() -> saveLanguage(language))
                        .andThen(Single.just(userSettingsRepository.hasCapabilityRegions()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                hasCapability -> applyLanguageSelection(language, hasCapability),
                                throwable -> {
                                    // errors are ignored
                                }
                        )
        );
    }

    void resetSelection() {
        languageSelectionInProgress = false;
    }

    private void handleLanguagesLoaded(List<Language> languages) {
        // The same list object is shown after sorting, so its order is whatever sortByLocale
        // leaves in it.
        SortingUtils.sortByLocale(context, languages);
        getView().showLanguages(languages);
    }

    private void handleLanguagesError(Throwable throwable) {
        // A load failure shows an empty list instead of an error.
        getView().showLanguages(Collections.<Language>emptyList());
    }

    private void saveLanguage(Language nativeLanguage) {
        userSettingsRepository.setNativeLanguage(nativeLanguage);
    }

    private void applyLanguageSelection(Language language, Boolean hasCapability) {
        // Runs on the main thread, only after the save completed.
        analytics.logNativeLanguage(language.getCode());
        if(hasCapability) {
            getView().openRegionScreen();
        } else {
            getView().openCategoriesScreen();
        }
    }
}
