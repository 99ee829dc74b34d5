/*
 * Saves the chosen daily goal, then loads the category list and passes its ids to the view.
 * selectGoal logs the goal first. It then runs the save and the load on the io scheduler and
 * delivers the id list on the main thread to openNextScreen through onGoalsSaved. The static
 * methods forward to the private steps.
 */
package ru.prideren.englishwords.onboarding.goal;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.ui.base.DisposingPresenter;

import java.util.List;

import ru.prideren.data.repository.CategoryRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class OnboardingGoalPresenter extends DisposingPresenter<OnboardingGoalView> {

    private final CategoryRepository dataRepository;
    private final AppSettings userSettingsRepository;
    private final Analytics analytics;

    OnboardingGoalPresenter(CategoryRepository dataRepository,
                            AppSettings userSettingsRepository,
                            Analytics analytics) {
        this.dataRepository = dataRepository;
        this.userSettingsRepository = userSettingsRepository;
        this.analytics = analytics;
    }

    @Override public void attachView(OnboardingGoalView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Logging happens on the calling thread, before the save starts.
     */
    void selectGoal(Long goal) {
        analytics.logOnboardingChooseDailyGoal(goal);
        // andThen makes loading wait until setDailyGoal has returned. flattenAsObservable with
        // identity turns the loaded collection into single categories so each can be mapped to its
        // id before toList rebuilds a list. A failure in the save skips the load and goes straight
        // to the error consumer.
        addDisposable(Completable.fromAction(() -> saveGoal(goal))
                .andThen(dataRepository.loadCategories())
                .flattenAsObservable(Functions.identity())
                .map(category -> category.getId())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryKeys -> onGoalsSaved(categoryKeys), throwable -> {
                    // errors are ignored
                }));
    }

    private void saveGoal(Long goal) {
        userSettingsRepository.setDailyGoal(goal);
    }

    private void onGoalsSaved(List<String> categoryKeys) {
        getView().openNextScreen(categoryKeys);
    }

    // Static entry points of the goal.* callback classes (GoalsConsumer, GoalSaveAction, ErrorConsumer).
    public static void onGoalsSavedCallback(OnboardingGoalPresenter presenter, List<String> categoryKeys) {
        presenter.onGoalsSaved(categoryKeys);
    }

    public static void onSaveGoalCallback(OnboardingGoalPresenter presenter, Long goal) {
        presenter.saveGoal(goal);
    }

    public static void onSelectGoalError(Throwable throwable) {
        // errors are ignored
    }
}
