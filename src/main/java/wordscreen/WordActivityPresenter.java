/*
 * Loads study statistics from the word repository on the io scheduler and shows one review count
 * on the view's badge on the main thread. resume and pause drive the paused flag and the single
 * load held in countLoad. Each resume starts a fresh load and cancels the previous one. A result
 * that arrives while paused or with no view attached is dropped, and load errors go to the crash
 * logger.
 */
package wordscreen;

import app.prefs.AppSettings;
import app.settings.options.ScopeOption;
import app.ui.CrashLogger;
import app.ui.base.DisposingPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ru.prideren.data.repository.WordRepository;
import study.StudyStats;

/**
 * Presenter of the word-study host: while resumed it shows on the review tab's badge how many
 * words are waiting for review (in all categories or the selected ones, as the review scope
 * setting says). Paused, it stops updating.
 */
public class WordActivityPresenter extends DisposingPresenter<WordActivityView> {
    private final WordRepository wordRepository;
    private final CrashLogger crashLogger;
    private final AppSettings appSettings;
    private Disposable countLoad;
    /**
     * Starts true, so a result delivered before the first resume is ignored by showBadgeCount.
     */
    private boolean paused = true;

    public WordActivityPresenter(WordRepository wordRepository, CrashLogger crashLogger, AppSettings appSettings) {
        this.wordRepository = wordRepository;
        this.crashLogger = crashLogger;
        this.appSettings = appSettings;
    }

    public void resume() {
        paused = false;
        loadBadgeCount();
    }

    public void pause() {
        paused = true;
        if (countLoad != null) {
            countLoad.dispose();
            countLoad = null;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private void loadBadgeCount() {
        // Only one load is kept: a repeated resume disposes the earlier subscription before
        // starting a new one.
        if (countLoad != null) {
            countLoad.dispose();
        }
        addDisposable(countLoad = wordRepository.getStudyStatsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBadgeCount, crashLogger::recordException2));
    }

    private void showBadgeCount(StudyStats stats) {
        if (paused || !isViewAttached()) {
            return;
        }
        // The review scope setting picks the counter: ALL uses reviewCountAll, and any other value
        // uses reviewCountSelected.
        long count = appSettings.getReviewWordsFromCategories() == ScopeOption.ALL
                ? stats.reviewCountAll : stats.reviewCountSelected;
        getView().showBadgeCount(count);
    }
}
