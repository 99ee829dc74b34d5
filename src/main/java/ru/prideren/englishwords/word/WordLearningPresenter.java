/*
 * Drives the word-learning screen. It fetches the next quiz word for a study mode together with
 * the day's limit info, turns the result into a WordView.Action, and hands that action to the
 * view. Each answer method saves a new status, repeat count and review delay for the current word,
 * then re-reads the limit info and fetches the next word through the same path. The callback
 * classes reach private logic through the static handle* bridges. Four fields are shared across
 * these flows: the current session, the last applied action, a loading flag that lets only one
 * fetch run at a time, and a wait timer. Repository work runs on the io scheduler and results are
 * applied on the Android main thread.
 */
package ru.prideren.englishwords.word;

import android.app.Activity;
import android.util.Pair;

import valterex.WordSessionMapper;
import valterex.WordToModelMapper;
import valterex.WordListMapper;
import valterex.WordModelConsumer;
import valterex.WordSessionResultMapper;
import valterex.WordDeckStartRunnable;
import valterex.WordIdConsumer;
import valterex.WordListConsumer;
import valterex.WordErrorLogger;
import valterex.WordErrorHandler;
import valterex.WordCompleteCallback;
import valterex.WordUpdateConsumer;
import valterex.WordLoadErrorConsumer;
import valterex.WordReloadRunnable;
import valterex.WordDataMapper;
import valterex.WordAnswerConsumer;
import valterex.WordListSourceMapper;
import valterex.WordDeleteStartAction;
import valterex.WordDeleteSuccessConsumer;
import valterex.WordDeleteErrorConsumer;
import valterex.WordNoOpConsumer;
import valterex.WordNoOpErrorConsumer;
import valterex.WordFlagErrorConsumer;
import valterex.WordSessionLoadMapper;
import valterex.WordLoadingStartAction;
import valterex.ReviewRequestConsumer;
import valterex.WordResultConsumer;
import valterex.WordStateErrorConsumer;
import valterex.WordCountConsumer;
import valterex.WordRefreshRunnable;
import valterex.WordStringRunnable;
import valterex.WordFailureConsumer;
import valterex.WordReviewErrorLogger;

import goal.RatingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.prefs.AppSettings;
import app.prefs.GoalDialogPrefs;
import app.prefs.MiscPrefs;
import app.prefs.RateAppPrefs;

import study.StudyMode;
import study.StudySession;
import study.StudyStats;

import app.premium.SubscriptionPlan;
import app.res.DefaultValues;
import app.res.StringIds;
import app.settings.options.ScopeOption;
import app.settings.options.TranslationMode;
import app.ui.LinkUtils;
import app.ui.ReviewHelper;
import app.ui.SupportMailer;
import app.ui.CrashLogger;
import app.ui.base.DisposingPresenter;
import app.catalog.DailyLimitInfo;
import app.catalog.WordStatus;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.WordScheduleRepository;

import app.analytics.Analytics;
import hirondelle.date4j.DateTime;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import common.Optional;
import stats.WordStatsSource;
import ru.prideren.data.entities.db.Category;
import billing.BillingState;

public class WordLearningPresenter extends DisposingPresenter<WordView> {
    private final WordRepository wordRepository;
    private final CategoryRepository categoryRepository;
    private final AppSettings settings;
    private final MiscPrefs userPrefs;
    private final WordStatsSource wordStatsSource;
    private final WordStatusMessageProvider statusMessageProvider;
    private final RemoteConfigReader appConfig;
    private final CrashLogger logger;
    private final DailyRecordRepository answerRepository;
    private final WordScheduleRepository counterRepository;
    private final GoalDialogPrefs goalDialogPrefs;
    private final Analytics analytics;
    private final RateAppPrefs preferences;
    /**
     * Supplies the current subscription plan, the premium flag and the purchase check that
     * requestInAppReview starts.
     */
    private final BillingState reviewManager;

    // Learned word count; null until it has been loaded
    private Integer sessionCount = null;
    /**
     * Category keys of each word marked learned are pushed here and processed in order by the
     * subscription made in attachView; as a BehaviorSubject it replays the latest list to a new
     * subscriber.
     */
    private final Subject<List<String>> recentWordsSubject = BehaviorSubject.create();

    /**
     * Session whose word is on screen, set by handleState from a RangeAction and null for every
     * other action; the answer and edit methods return early while it is null.
     */
    private volatile StudySession currentItem;
    /**
     * Last action passed to the view, compared against new actions so that an equal one is not
     * applied twice.
     */
    private volatile WordView.Action currentState;
    // Stops multiple concurrent requests to fetch the next word
    private boolean loading;
    /**
     * Set through setPaused; loadNextWord and the answer and edit methods do nothing while it is
     * true, but hideCurrentWord and loadWordDetails ignore it.
     */
    private boolean paused;
    /**
     * True when the learned count loaded as zero, so the first-learned-word hint is shown once and
     * then cleared in markWordLearned.
     */
    private boolean firstAttempt;
    /**
     * Wait timer from scheduleDelayedLoad; cancelTimer disposes it before each new fetch and
     * before a new timer starts, so only one wait is tracked at a time.
     */
    private Disposable delayTimer;

    WordLearningPresenter(CategoryRepository categoryRepository,
                          WordRepository wordRepository,
                          CrashLogger logger,
                          AppSettings settings,
                          MiscPrefs userPrefs,
                          Analytics analytics,
                          GoalDialogPrefs goalDialogPrefs,
                          WordStatsSource wordStatsSource,
                          WordStatusMessageProvider statusMessageProvider,
                          DailyRecordRepository answerRepository,
                          WordScheduleRepository counterRepository,
                          RemoteConfigReader appConfig,
                          RateAppPrefs preferences,
                          BillingState reviewManager) {
        this.categoryRepository = categoryRepository;
        this.wordRepository = wordRepository;
        this.logger = logger;
        this.settings = settings;
        this.userPrefs = userPrefs;
        this.analytics = analytics;
        this.goalDialogPrefs = goalDialogPrefs;
        this.wordStatsSource = wordStatsSource;
        this.statusMessageProvider = statusMessageProvider;
        this.answerRepository = answerRepository;
        this.counterRepository = counterRepository;
        this.appConfig = appConfig;
        this.preferences = preferences;
        this.reviewManager = reviewManager;
    }

    /**
     * Starts the learned-count load and the processing of recent category lists each time a view
     * attaches; both subscriptions are registered with addDisposable.
     */
    @Override
    public void attachView(WordView view) {
        super.attachView(view);
        // The count arrives on the main thread and sets sessionCount and firstAttempt through
        // handleLearnedCount; until then the rate prompt stays off.
        addDisposable(wordRepository.getLearnedCountAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WordCountConsumer(this), new WordErrorLogger()));

        // concatMapCompletable runs one mapper completable at a time, so lists pushed in quick
        // succession are handled in emission order without overlapping.
        addDisposable(recentWordsSubject.concatMapCompletable(new WordListSourceMapper(this))
                .subscribe(new WordNoOpConsumer(), new WordNoOpErrorConsumer()));
    }

    /**
     * Each static handle* method forwards to one instance member so callback classes can reach
     * private code; any Throwable, checked or not, is thrown again unchanged through rethrow.
     */
    public static void handleWordUpdated(WordLearningPresenter presenter, Word word) {
        try {
            presenter.applyUpdatedWord(word);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the fetch of a fresh quiz word with no specific word id for the given mode and limit
     * info.
     */
    public static SingleSource handleLimitInfoLoaded(WordLearningPresenter presenter, StudyMode mode, DailyLimitInfo info) {
        try {
            return presenter.fetchNextWord(mode, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleLearnedCountError(Throwable error) {
        try {
            ignoreLearnedCountError(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleCategorySyncComplete() {
        try {
            ignoreCategorySyncCompletion();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleLoadingFinished(WordLearningPresenter presenter) {
        try {
            presenter.clearLoading();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleDeleteFinished(WordLearningPresenter presenter) {
        try {
            presenter.stopLoadingAfterDelete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleReloadError(WordLearningPresenter presenter, Throwable error) {
        try {
            presenter.reportStateFailure(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleDetailsError(WordLearningPresenter presenter, Throwable error) {
        try {
            presenter.reportSaveFailure(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Applies a loaded action and its limit info to the view on the main thread.
     */
    public static void handleStateLoaded(WordLearningPresenter presenter, StudyMode mode,
                                         Pair<WordView.Action, DailyLimitInfo> stateData) {
        try {
            presenter.handleState(mode, stateData);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static SingleSource handleWordSaved(WordLearningPresenter presenter, StudyMode mode, StudySession item,
                                               DailyLimitInfo dayInfo) {
        try {
            return presenter.fetchWordForItem(mode, item, dayInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleCategorySyncError(Throwable error) {
        try {
            ignoreCategorySyncError(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handlePurchasesLoaded(WordLearningPresenter presenter, Pair<SubscriptionPlan, ?> pair) {
        try {
            presenter.applyPurchases(pair);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static SingleSource handleAnswerSaved(WordLearningPresenter presenter, StudyMode mode, DailyLimitInfo info) {
        try {
            return presenter.fetchWordAfterAnswer(mode, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleSuspendError(WordLearningPresenter presenter, Throwable error) {
        try {
            presenter.reportSuspendFailure(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleAssignError(WordLearningPresenter presenter, Throwable error) {
        try {
            presenter.reportAssignFailure(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleSuspendFinished(WordLearningPresenter presenter) {
        try {
            presenter.stopLoadingAfterSuspend();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleDeleteError(WordLearningPresenter presenter, Throwable error) {
        try {
            presenter.reportDeleteFailure(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * No try block here, since reportNewCategories declares no checked exception.
     */
    public static Completable handleNewCategories(WordLearningPresenter presenter, List<String> keys) {
        return presenter.reportNewCategories(keys);
    }

    public static void handleStateError(WordLearningPresenter presenter, Throwable error) {
        try {
            presenter.logAndReportFailure(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Records categories that gain their first learned word; always answers true.
     */
    public static Boolean handleCategoriesSync(WordLearningPresenter presenter, List<String> recentWords,
                                               List<Category> recentCats) {
        try {
            return presenter.syncKnownWords(recentWords, recentCats);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called when the in-app review flow ends; continues with the next word for the same mode.
     */
    public static void handleReviewFinished(WordLearningPresenter presenter, StudyMode mode) {
        presenter.continueAfterReview(mode);
    }

    public static void handlePurchaseError(Throwable error) {
        try {
            ignorePurchaseError(error);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The try block makes sure any failure from the plan lookup or the view reaches rethrow
     * unchanged.
     */
    public static void handlePremiumChecked(WordLearningPresenter presenter, Boolean premium) {
        try {
            // The purchase check emits only the premium flag; the plan it settled on is read back.
            presenter.applyPurchases(Pair.create(presenter.reviewManager.getPlan(), premium));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleLearnedCount(WordLearningPresenter presenter, Integer count) {
        try {
            presenter.applyLearnedCount(count);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleAssignFinished(WordLearningPresenter presenter) {
        try {
            presenter.stopLoadingAfterAssign();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the fetched session, or its absence, into an action paired with the limit info it was
     * based on.
     */
    public static Pair<WordView.Action, DailyLimitInfo> handleSessionLoaded(WordLearningPresenter presenter,
                                                                            StudyMode mode, DailyLimitInfo info,
                                                                            Optional<StudySession> result) {
        try {
            return presenter.createActionPair(mode, info, result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The tick value is not used; every tick only asks the view to redraw its countdown.
     */
    public static void handleTimerTick(WordLearningPresenter presenter, Long value) {
        try {
            presenter.onTimerTick(value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleCategoryAssigned(WordLearningPresenter presenter, String category) {
        try {
            presenter.notifyCategoryAssigned(category);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleWordDeleted(WordLearningPresenter presenter) {
        try {
            presenter.clearDeletedWord();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleCategoriesLoaded(WordLearningPresenter presenter, StudySession item, List categories) {
        try {
            presenter.showCategories(item, categories);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void handleDelayFinished(WordLearningPresenter presenter, StudyMode mode) {
        try {
            presenter.resetAndRefresh(mode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Result of hideCurrentWord's reload; an empty value leads to fetching the next word.
     */
    public static void handleWordReloaded(WordLearningPresenter presenter, StudyMode mode, Optional<Word> result) {
        try {
            presenter.applyReloadedWord(mode, result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps only keys that appear both in recentWords and among recentCats and are not yet stored.
     * Example: recentWords [a, b, c], recentCats keys [a, b], stored [b] gives new [a], so "a" is
     * logged and the stored list becomes [b, a].
     */
    private Boolean syncKnownWords(List<String> recentWords, List<Category> recentCats) throws Exception {
        List<String> knownCats = userPrefs.getLearnedCategories();
        List<String> newCats = new ArrayList<>();
        for (String recentWord : recentWords) {
            boolean isInRecent = false;
            for (Category recentCat : recentCats) {
                // Category keys are compared with equals, so a null key in recentCats would throw
                // here.
                if (recentCat.getKey().equals(recentWord)) {
                    isInRecent = true;
                    break;
                }
            }

            boolean isKnown = false;
            for (String knownCat : knownCats) {
                if (knownCat.equals(recentWord)) {
                    isKnown = true;
                    break;
                }
            }

            if (isInRecent && !isKnown) {
                newCats.add(recentWord);
            }
        }
        // The stored list is copied and extended rather than modified in place; with no new keys
        // the same contents are written back.
        ArrayList<String> updatedCats = new ArrayList<>(knownCats);
        for (String newCat : newCats) {
            analytics.logFirstWordLearned(newCat);
            updatedCats.add(newCat);
        }
        userPrefs.setLearnedCategories(updatedCats);
        return true;
    }

    void setPaused(boolean isPaused) {
        this.paused = isPaused;
    }

    /**
     * Called from handleLoadingFinished; it is the only place that sets loading back to false, so
     * subscribeOnce accepts no new fetch until this runs.
     */
    private void clearLoading() throws Exception {
        loading = false;
    }

    boolean isPaused() {
        return paused;
    }

    boolean isLoading() {
        return loading;
    }

    /**
     * currentItem is updated before the equality check, so a repeated action still refreshes the
     * session the answer methods use. Only a changed action reaches the view.
     */
    private void handleState(StudyMode mode, Pair<WordView.Action, DailyLimitInfo> stateData) throws Exception {
        boolean changeLayout;
        WordView.Action state = stateData.first;
        DailyLimitInfo dayInfo = stateData.second;
        if (state instanceof WordView.RangeAction) {
            currentItem = ((WordView.RangeAction) state).session;
        } else {
            currentItem = null;
        }

        if (state.equals(currentState)) {
            return;
        }

        // These two actions carry a wait, so a countdown is started that fetches again once the
        // wait is over.
        if (state instanceof WordView.WordOnlyAction ||
                state instanceof WordView.WordFlaggedAction) {
            scheduleDelayedLoad(mode, dayInfo);
        }

        // Logged only when the action actually changed, because an equal action returned early
        // above.
        if (state instanceof WordView.WordChangedAction ||
                state instanceof WordView.WordFlaggedAction ||
                state instanceof WordView.WordRemovedAction) {
            analytics.logLimitReachedScreenShown();
        }

        // The layout is rebuilt only on the first action or when the action's class differs; for
        // example, RangeAction followed by another RangeAction keeps the layout and only updates
        // content.
        changeLayout = currentState == null || currentState.getClass() != state.getClass();
        WordView view = getView();
        currentState = state;
        view.applyAction(state, changeLayout);
    }

    /**
     * Fetches the question again for the current session's word id rather than picking a new word.
     */
    private SingleSource fetchWordForItem(StudyMode mode, StudySession item, DailyLimitInfo dayInfo) throws Exception {
        return fetchAndMapWord(mode, dayInfo, item.getWord().getId());
    }

    /**
     * The mapper receives the same mode and limit info, so the action is resolved against the
     * numbers that drove the fetch.
     */
    private Single<Pair<WordView.Action, DailyLimitInfo>> fetchAndMapWord(StudyMode mode, DailyLimitInfo dayInfo, Long wordId) {
        return loadNextWordData(mode, dayInfo, wordId).map(new WordSessionMapper(this, mode, dayInfo));
    }

    private Single<Optional<StudySession>> loadNextWordData(StudyMode mode, DailyLimitInfo dayInfo, Long wordId) {
        // The first three flags come from the mode: SMART sets all three, NEW_ONLY only the first
        // two, REVIEW_ONLY only the third, and any other mode none. The fourth is false only when
        // the guessing game setting is DISABLED.
        return wordRepository.buildQuizQuestionAsync(null, wordId, dayInfo,
                mode == StudyMode.SMART || mode == StudyMode.NEW_ONLY,
                mode == StudyMode.SMART || mode == StudyMode.NEW_ONLY,
                mode == StudyMode.SMART || mode == StudyMode.REVIEW_ONLY,
                settings.getEnableGuessingGame() != TranslationMode.DISABLED, false);
    }

    /**
     * A null word id lets the repository choose the next word.
     */
    private SingleSource fetchNextWord(StudyMode mode, DailyLimitInfo info) throws Exception {
        return fetchAndMapWord(mode, info, null);
    }

    /**
     * Same fetch as fetchNextWord; used after a difficulty count has been saved.
     */
    private SingleSource fetchWordAfterAnswer(StudyMode mode, DailyLimitInfo info) throws Exception {
        return fetchAndMapWord(mode, info, null);
    }

    private Pair<WordView.Action, DailyLimitInfo> createActionPair(StudyMode mode, DailyLimitInfo info,
                                                                   Optional<StudySession> result) throws Exception {
        // An empty Optional becomes a null session, which sends resolveAction to its no-word
        // branches.
        return Pair.create(resolveAction(mode, info, result.orNull()), info);
    }

    // Seconds until the word is due again; null means it is not scheduled
    private static Long computeReviewDelay(WordStatus status, int repeatCount) {
        // NEW_IN_PROGRESS always waits 30 seconds whatever the count; ALREADY_KNOWN and
        // COMPLETELY_LEARNED get no delay. Other statuses use the repeat count, for example 0
        // gives 1800 s (30 minutes), 1 gives 10800 s (3 hours), 4 gives 1209600 s (14 days), and 6
        // or more gives null.
        if (status == WordStatus.NEW_IN_PROGRESS) {
            return 30L;
        }
        if (status != WordStatus.ALREADY_KNOWN && status != WordStatus.COMPLETELY_LEARNED) {
            switch (repeatCount) {
                case 0:
                    return 1800L;
                case 1:
                    return 10800L;
                case 2:
                    return 86400L;
                case 3:
                    return 28800L;
                case 4:
                    return 1209600L;
                case 5:
                    return 5184000L;
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Checks run cheapest first; any failing check returns false before remote config or
     * preferences are read further.
     */
    private boolean shouldShowRatePrompt(DailyLimitInfo dayInfo, StudyMode mode) {
        if (DefaultValues.RATE_DIALOG_DISABLED) {
            return false;
        }
        if (mode != StudyMode.NEW_ONLY) {
            return false;
        }
        // Read into a local so the null check and the threshold test below use the same value.
        Integer count = this.sessionCount;
        if (count == null) {
            return false;
        }
        if (count < 5) {
            return false;
        }
        if (preferences.isRated()) {
            return false;
        }
        RemoteConfigReader.RateAppConfig config = appConfig.getRateAppConfig();
        // The && binds tighter than ||, so the prompt is allowed when the configured count is set
        // and not above sessionCount, or when asking after purchase is enabled and the daily goal
        // is reached.
        if (!(config.getAskOnWordsLearnedCount() != null && config.getAskOnWordsLearnedCount() <= this.sessionCount
                || config.isAskOnPremiumBought() && dayInfo.isDailyGoalReached())) {
            return false;
        }
        long lastAlert = preferences.getLastRateAlert();
        long now = System.currentTimeMillis() / 1000L;
        // Times are in epoch seconds; 172800 s is 48 hours. Example: last alert at 1000, now
        // 100000 gives 99000, under 172800, so no prompt; a last alert of 0 means never shown.
        return lastAlert == 0L || now - lastAlert >= 172800L;
    }

    // Ticks every few seconds until the wait is over, then loads the next word
    private void scheduleDelayedLoad(StudyMode mode, DailyLimitInfo dailyInfo) {
        // Any earlier countdown is dropped first, so a new wait replaces it instead of running
        // beside it.
        cancelTimer();
        if (dailyInfo.getWaitSeconds() == null) {
            return;
        }
        // The tick period is also added to the wait. Example: 60 s of wait gives ticks at 5, 10 …
        // seconds until the timer fires at 65 s, which ends the stream and runs the completion
        // action.
        long period = 5;
        TimeUnit unit = TimeUnit.SECONDS;
        // The field keeps the handle so cancelTimer can stop this countdown early.
        addDisposable(delayTimer = Observable.interval(period, unit)
                .takeUntil(Observable.timer(dailyInfo.getWaitSeconds() + period, unit))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new WordDeckStartRunnable(this, mode))
                .subscribe(new WordIdConsumer(this)));
    }

    private void onTimerTick(Long value) throws Exception {
        getView().updateTimer();
    }

    // Returns true only on the first call of each day and remembers that day
    private boolean isFirstTimeToday() {
        // Both dates are truncated to the day in the device's default time zone, so two calls on
        // the same calendar day compare equal.
        DateTime today = DateTime.now(TimeZone.getDefault()).truncate(DateTime.Unit.DAY);
        DateTime lastDate = goalDialogPrefs.getLastGoalDialogDisplayDate();
        boolean alreadyShown;
        if (lastDate != null && today.isSameDayAs(lastDate)) {
            alreadyShown = true;
        } else {
            alreadyShown = false;
        }
        // Calling this writes today's date, so a second call the same day returns false;
        // resolveAction calls it only when it builds a limit action.
        if (!alreadyShown) {
            goalDialogPrefs.setLastGoalDialogDisplayDate(today);
        }
        return !alreadyShown;
    }

    /**
     * Reads the limit info first, then the session mapper turns it into the fetch and resolved
     * action; the chain goes through subscribeOnce, so it is dropped while another fetch is
     * running.
     */
    void loadNextWord(StudyMode mode) {
        if (paused) {
            return;
        }

        subscribeOnce(mode, wordStatsSource.getDailyLimitInfo()
                .flatMap(new WordSessionLoadMapper(this, mode)));
    }

    private void subscribeOnce(StudyMode mode, Single<Pair<WordView.Action, DailyLimitInfo>> source) {
        // A second request while one is running is ignored, not queued; for example, two fast taps
        // on an answer save only the first.
        if (loading) {
            return;
        }
        loading = true;
        // A pending countdown would trigger its own fetch later, so it is stopped before this one
        // starts.
        cancelTimer();
        // Work runs on the io scheduler and the result or error is delivered on the main thread;
        // the doFinally action runs on success, error or disposal.
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new WordLoadingStartAction(this))
                .subscribe(new WordResultConsumer(this, mode), new WordStateErrorConsumer(this)));
    }

    private Completable reportNewCategories(List<String> keys) {
        // The categories are loaded and passed to the mapper together with the keys; only
        // completion or failure is kept.
        return categoryRepository.loadCategories().map(new WordListMapper(this, keys)).ignoreElement().subscribeOn(Schedulers.io());
    }

    /**
     * Resolution order: rate prompt first, then the NEW_ONLY daily limit, then a word if one was
     * fetched, then mode-specific limit or completion actions, and finally a status text.
     */
    private WordView.Action resolveAction(StudyMode mode, DailyLimitInfo dayInfo, StudySession session) {
        if (shouldShowRatePrompt(dayInfo, mode)) {
            return new WordView.RateAppAction();
        }
        // In NEW_ONLY mode a reached limit wins even when a word was fetched.
        if (mode == StudyMode.NEW_ONLY && dayInfo.isLimitReached()) {
            boolean firstToday = isFirstTimeToday();
            return new WordView.WordRemovedAction(dayInfo, firstToday);
        }
        if (session != null) {
            Long progress;
            Long total;
            switch (mode) {
                case NEW_ONLY:
                    total = dayInfo.getDailyGoal();
                    progress = (long) dayInfo.getLearnedToday();
                    break;
                case REVIEW_ONLY: {
                    // blockingGet waits on the calling thread for the stats and the reviewed
                    // count.
                    StudyStats stats = wordRepository.getStudyStatsAsync().blockingGet();
                    long reviewed = counterRepository.observeFiltered(false).blockingGet();
                    // Example: scope SELECTED, selectedCount 40 and 10 reviewed gives total 50 and
                    // progress 10; any other scope uses totalCount.
                    total = (settings.getReviewWordsFromCategories() == ScopeOption.SELECTED
                            ? stats.selectedCount : stats.totalCount) + reviewed;
                    progress = reviewed;
                    break;
                }
                default:
                    progress = null;
                    total = null;
                    break;
            }
            return new WordView.RangeAction(session, dayInfo.isDailyGoalReached(), progress, total);
        }
        // Reached only when no word was fetched; a non-null wait decides between the timed actions
        // and the others.
        Long waitSeconds = dayInfo.getWaitSeconds();
        // Branches follow the declaration order of StudyMode
        switch (mode.ordinal()) {
            // Completion is checked only for ordinal 2; if not completed, it falls through to the
            // status text.
            case 2:
                if (dayInfo.isCompleted()) {
                    return new WordView.CompletedAction(dayInfo.getCompletionInfo());
                }
                break;
            case 1:
                if (waitSeconds != null) {
                    return new WordView.WordOnlyAction(dayInfo);
                }
                break;
            // A reached limit returns the timed limit action when a wait exists and the plain one
            // otherwise; both check whether it is the first display today.
            case 0:
                if (dayInfo.isLimitReached()) {
                    if (waitSeconds != null) {
                        return new WordView.WordFlaggedAction(dayInfo, isFirstTimeToday());
                    }
                    return new WordView.WordChangedAction(dayInfo, isFirstTimeToday());
                }
                if (dayInfo.isCompleted()) {
                    return new WordView.CompletedAction(dayInfo.getCompletionInfo());
                }
                break;
            default:
                break;
        }
        // Fallback for every other case, built from stats read with a blocking call.
        WordStatusMessageProvider.StatusMessage message = statusMessageProvider.getStatusMessage(wordRepository.getStudyStatsAsync().blockingGet(), mode);
        return new WordView.TextModeAction(message.text, message.action);
    }

    /**
     * Saves the new status, repeat count and delay together with the current time in epoch
     * seconds.
     */
    private Completable saveWordStatus(StudySession session, WordStatus newStatus, int repeated, Long timeLeft) {
        return wordRepository.updateWordProgressAsync(session.getWord(), session.getReviewCards(), newStatus, repeated,
                System.currentTimeMillis() / 1000L, timeLeft);
    }

    /**
     * The save must finish before the limit info is read again, so the next word is chosen from
     * the updated counts.
     */
    private Single<Pair<WordView.Action, DailyLimitInfo>> scheduleStatusUpdate(StudyMode mode, StudySession session, WordStatus newStatus, int repeated, Long timeLeft) {
        return saveWordStatus(session, newStatus, repeated, timeLeft)
                .andThen(wordStatsSource.getDailyLimitInfo())
                .flatMap(new WordSessionResultMapper(this, mode, session));
    }

    /**
     * Adds count to the day's record, rebuilds the limit info from the result and then fetches the
     * next word; dropped while another fetch runs.
     */
    void applyDifficulty(StudyMode mode, DailyLimitInfo currentDailyLimitInfo, int count) {
        subscribeOnce(mode,
                answerRepository.addCountAsync(currentDailyLimitInfo.getRecordId(), count)
                        .map(new WordDataMapper(currentDailyLimitInfo))
                        .flatMap(new WordAnswerConsumer(this, mode)));
    }

    private void applyLearnedCount(Integer count) throws Exception {
        // A count of zero arms the first-learned-word hint.
        firstAttempt = count == 0;
        this.sessionCount = count;
    }

    /**
     * Learned-count errors are dropped, which leaves sessionCount null and keeps the rate prompt
     * off.
     */
    private static void ignoreLearnedCountError(Throwable error) throws Exception {
    }

    private static void ignoreCategorySyncCompletion() throws Exception {
    }

    private static void ignorePurchaseError(Throwable error) throws Exception {
    }

    private static void ignoreCategorySyncError(Throwable error) throws Exception {
    }

    /**
     * Expects currentItem to be set; the reload started in hideCurrentWord delivers this result.
     */
    private void applyReloadedWord(StudyMode mode, Optional<Word> result) throws Exception {
        if (result.isPresent()) {
            // The view is redrawn only when the reloaded word differs from the one shown.
            if (!result.orNull().equals(currentItem.getWord())) {
                currentItem.setWord(result.orNull());
                getView().refreshWord(currentItem);
            }
        } else {
            loadNextWord(mode);
        }
    }

    /**
     * Any plan other than FREE switches the view to premium; the second element is not read.
     */
    private void applyPurchases(Pair<SubscriptionPlan, ?> pair) throws Exception {
        if (pair.first != SubscriptionPlan.FREE) {
            getView().onPremiumActivated();
        }
    }

    private void notifyCategoryAssigned(String category) throws Exception {
        getView().onCategoryAssigned(currentItem.getWord(), category);
    }

    private void showCategories(StudySession item, List categories) throws Exception {
        getView().showCategories(item, categories);
    }

    private void continueAfterReview(StudyMode mode) {
        loadNextWord(mode);
    }

    /**
     * Clearing the session makes the answer and edit methods return early until a new word
     * arrives.
     */
    private void clearDeletedWord() throws Exception {
        currentItem = null;
        getView().onWordDeleted();
    }

    /**
     * Expects currentItem to be set; the loaded word replaces it in place and the view is updated.
     */
    private void applyUpdatedWord(Word word) throws Exception {
        currentItem.setWord(word);
        getView().updateWord(currentItem);
    }

    private void logAndReportFailure(Throwable error) throws Exception {
        // Only this error path also records the exception in the crash logger before the view
        // shows it.
        logger.recordException2(error);
        getView().onError(error);
    }

    private void reportStateFailure(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void reportSaveFailure(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void reportSuspendFailure(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void reportAssignFailure(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void reportDeleteFailure(Throwable error) throws Exception {
        getView().onError(error);
    }

    /**
     * The countdown is stopped first so it cannot start a second fetch after this one.
     */
    private void resetAndRefresh(StudyMode mode) throws Exception {
        cancelTimer();
        loadNextWord(mode);
    }

    /**
     * Keeps the word's status and repeat count and only postpones it by 86400 s, one day.
     */
    void scheduleReviewLater(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        WordStatus status = currentItem.getWord().getStatusEnum();
        int repeatCount = currentItem.getWord().getCountRepeated();
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, status, repeatCount, 86400L));
    }

    /**
     * The view's loading indicator is turned on here; stopLoadingAfterSuspend turns it off.
     */
    void suspendCurrentWord() {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        getView().setLoading(true);
        // Reloads the current word with its categories; the result replaces the session's word
        // through handleWordUpdated.
        addDisposable(wordRepository.loadWordWithCategoriesAsync(currentItem.getWord().getId(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new WordRefreshRunnable(this))
                .subscribe(new WordUpdateConsumer(this), new WordLoadErrorConsumer(this)));
    }

    /**
     * On success the assigned category is passed to the view together with the current word.
     */
    void assignToCategory(String category) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        getView().setLoading(true);
        addDisposable(wordRepository.assignWordToCategory(currentItem.getWord().getId(), category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new WordReloadRunnable(this))
                .subscribe(new WordStringRunnable(this, category), new WordFailureConsumer(this)));
    }

    void deleteCurrentWord() {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        getView().setLoading(true);
        // Sends the word id and its review cards; on success the session is cleared and the view
        // told the word is gone.
        addDisposable(wordRepository.refreshWordCategoriesAsync(
                currentItem.getWord().getId(),
                currentItem.getReviewCards())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new WordDeleteStartAction(this))
                .subscribe(new WordDeleteSuccessConsumer(this), new WordDeleteErrorConsumer(this)));
    }

    private void stopLoadingAfterDelete() throws Exception {
        getView().setLoading(false);
    }

    private void stopLoadingAfterAssign() throws Exception {
        getView().setLoading(false);
    }

    private void stopLoadingAfterSuspend() throws Exception {
        getView().setLoading(false);
    }

    /**
     * The preference flag makes the analytics event fire only once, on the first display.
     */
    void markIntroShown() {
        if (!userPrefs.isPictureLimitFirstDisplayTracked()) {
            userPrefs.setPictureLimitFirstDisplayTracked(true);
            analytics.logPictureLimitShownFirstTime();
        }
    }

    /**
     * Reads the field once so the null check and disposal act on the same handle.
     */
    private void cancelTimer() {
        Disposable timer = delayTimer;
        if (timer != null) {
            timer.dispose();
            delayTimer = null;
        }
    }

    /**
     * Marks the current word as learned and fetches the next one.
     */
    void markWordLearned(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        // Shown once; the flag is cleared so later learned words skip the hint.
        if (firstAttempt) {
            getView().showFirstLearnedWordHint();
            firstAttempt = false;
        }
        // Incremented locally so the rate prompt threshold sees the new count before any reload;
        // stays null if the count never loaded.
        if (sessionCount != null) {
            sessionCount += 1;
        }
        WordStatus newStatus = WordStatus.LEARNED;
        int count = currentItem.getWord().getCountRepeated();
        // LEARNED with the stored repeat count; for example a count of 0 gives 1800 s.
        Long duration = computeReviewDelay(newStatus, count);
        List<String> cats = new ArrayList<>();
        for (Category category : currentItem.getReviewCards()) {
            cats.add(category.getKey());
        }
        // The category keys go to recentWordsSubject, which checks them against stored categories
        // in the background.
        recentWordsSubject.onNext(cats);
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, newStatus, count, duration));
    }

    /**
     * Keeps the repeat count and always sets a 30 s delay, since NEW_IN_PROGRESS ignores the
     * count.
     */
    void markWordInProgress(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        WordStatus newStatus = WordStatus.NEW_IN_PROGRESS;
        int count = currentItem.getWord().getCountRepeated();
        Long duration = computeReviewDelay(newStatus, count);
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, newStatus, count, duration));
    }

    /**
     * Null when no word is on screen.
     */
    public Word getCurrentWord() {
        return currentItem == null ? null : currentItem.getWord();
    }

    void markWordReviewed(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        WordStatus newStatus = WordStatus.LEARNED;
        int count = currentItem.getWord().getCountRepeated();
        WordStatus repeatStatus = WordStatus.NEW_IN_PROGRESS;
        // The stored count is capped at 2, for example 5 becomes 2, while the status is saved as
        // LEARNED.
        if (count > 2) {
            count = 2;
        }
        // Delay comes from NEW_IN_PROGRESS, so it is always 30 s.
        Long dur = computeReviewDelay(repeatStatus, count);
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, newStatus, count, dur));
    }

    void markWordRepeated(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        int newCount = currentItem.getWord().getCountRepeated() + 1;
        // Reaching six repeats ends scheduling: for example a count of 5 becomes 6,
        // COMPLETELY_LEARNED and no delay, while a count of 0 becomes 1, LEARNED and 10800 s.
        WordStatus newStatus = newCount >= 6 ? WordStatus.COMPLETELY_LEARNED
                : WordStatus.LEARNED;
        Long duration = computeReviewDelay(newStatus, newCount);
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, newStatus, newCount, duration));
    }

    /**
     * Resets the count to 0 and saves ALREADY_KNOWN, which gets no review delay.
     */
    void markWordAlreadyKnown(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        WordStatus newStatus = WordStatus.ALREADY_KNOWN;
        Long duration = computeReviewDelay(newStatus, 0);
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, newStatus, 0, duration));
    }

    /**
     * Starts the word over with count 0 and the 30 s NEW_IN_PROGRESS delay.
     */
    void restartWord(StudyMode mode) {
        if (paused || currentItem == null || currentItem.getWord() == null) {
            return;
        }
        WordStatus newStatus = WordStatus.NEW_IN_PROGRESS;
        Long duration = computeReviewDelay(newStatus, 0);
        subscribeOnce(mode, scheduleStatusUpdate(mode, currentItem, newStatus, 0, duration));
    }

    /**
     * Reloads the current word for update; an empty result makes handleWordReloaded fetch the next
     * word.
     */
    void hideCurrentWord(StudyMode mode) {
        if (currentItem == null || currentItem.getWord() == null) {
            return;
        }
        addDisposable(wordRepository.loadWordForUpdateAsync(currentItem.getWord().getId(), true)
                .map(new WordToModelMapper())
                .defaultIfEmpty(Optional.empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WordModelConsumer(this, mode), new WordFlagErrorConsumer(this)));
    }

    /**
     * Loads the categories of the session's review cards and passes them with the session to the
     * view.
     */
    void loadWordDetails(StudySession item) {
        addDisposable(categoryRepository.loadCategoriesByIds(item.getReviewCards())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WordListConsumer(this, item), new WordErrorHandler(this)));
    }

    /**
     * Premium users skip this; otherwise the purchase check result goes to the review consumer.
     */
    void requestInAppReview(Activity activity) {
        if (reviewManager.isPremium()) {
            return;
        }
        addDisposable(reviewManager.checkPurchases(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReviewRequestConsumer(this), new WordReviewErrorLogger()));
    }

    /**
     * The switch uses the action's declared order: the first logs "later", the second "like" and
     * the third "don't like".
     */
    void handleRatingAction(StudyMode mode, Activity activity, RatingFragment.RatingAction action) {
        // Stamped for every action, so the 48-hour wait in shouldShowRatePrompt starts again from
        // now.
        preferences.setLastRateAlert(System.currentTimeMillis() / 1000L);
        switch (action.ordinal()) {
            case 0:
                analytics.logRateAppLater();
                loadNextWord(mode);
                break;
            case 1:
                analytics.logRateAppLike();
                preferences.setRated(true);
                // With the system dialog enabled, the next word is not fetched here; the
                // completion callback receives the mode.
                if (appConfig.getRateAppConfig().isUseSystemDialog()) {
                    ReviewHelper.requestReview(activity, new WordCompleteCallback(this, mode));
                    return;
                }
                LinkUtils.openStore(activity, activity.getPackageName(),
                        activity.getString(StringIds.app_gallery_app_id), null, null);
                loadNextWord(mode);
                return;
            case 2:
                // Marked as rated as in the second branch, so the prompt is not offered again.
                analytics.logRateAppDontLike();
                preferences.setRated(true);
                SupportMailer.sendSupportEmail(activity);
                loadNextWord(mode);
                return;
            default:
                return;
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as is without wrapping;
     * the RuntimeException return type lets callers write throw rethrow(thrown).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
