/*
 * Decides, each time the review alarm fires, whether to post a reminder and which one. onReceive
 * injects dependencies, returns when the app is running or no native language is set, and sends a
 * due discount push synchronously; otherwise it calls goAsync, registers a shutdown hook and loads
 * a ReviseSnapshot on the io scheduler within 4.5 seconds, which settings gates can make empty. On
 * the main thread handleSuccess tries the daily-goal message, then a review or get-back one; each
 * of the three handlers removes the hook and finishes the PendingResult.
 */
package ru.prideren.englishwords;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.catalog.AppDatabase;
import app.catalog.DailyLimitInfo;
import app.goal.layout.StreakInfo;
import app.language.LanguageProfile;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.prefs.NotificationPrefs;
import app.prefs.RunningStatePrefs;
import app.res.ArrayRes;
import app.res.DefaultValues;
import app.res.StringIds;
import app.settings.options.QuietHours;
import stats.WordStatsSource;
import app.ui.CrashLogger;
import app.ui.WordTextUtils;
import common.CategoryLoadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository2;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import hirondelle.date4j.DateTime;

public class WordsToReviseReceiver extends BroadcastReceiver {
    AppDatabase database;
    WordRepository wordRepository;
    StatsRepository2 statsRepository;
    Analytics tracker;
    RunningStatePrefs runningState;
    AppSettings appSettings;
    NotificationPrefs reminderState;
    NotificationHelper notifier;
    CrashLogger errorReporter;
    WordStatsSource wordsSource;
    RemoteConfigReader remoteConfig;
    MiscPrefs miscPrefs;

    /**
     * Built by buildReviseSnapshot: streak, per-day counts and words to review come in that order
     * from the learned-word stats result, plus the daily limit and streak info.
     */
    public static class ReviseSnapshot {
        final int streak;
        final Map<Long, Long> countsByDay;
        final List<String> wordsToReview;
        final DailyLimitInfo goalProgress;
        final StreakInfo streakProgress;

        public ReviseSnapshot(int i, Map<Long, Long> map, List<String> list, DailyLimitInfo dailyLimitInfo, StreakInfo streakInfo) {
            this.streak = i;
            this.countsByDay = map;
            this.wordsToReview = list;
            this.goalProgress = dailyLimitInfo;
            this.streakProgress = streakInfo;
        }
    }

    /**
     * A null throttle means no limit. The last send is kept in epoch seconds with 0 for never, so
     * with a 60-minute throttle and a send 1,000 s ago, 1000 < 3600 and the cooldown still holds.
     */
    private boolean isCooldownElapsed() {
        Integer numB = this.appSettings.getNotificationsThrottle().getMinutes();
        if (numB == null) {
            return true;
        }
        long lastWordsReviewNotification = this.reminderState.getLastWordsReviewNotification();
        if (lastWordsReviewNotification != 0 && (System.currentTimeMillis() / 1000) - lastWordsReviewNotification < numB.intValue() * 60) {
            return false;
        }
        return true;
    }

    private void showNotification(Context context, String str, String str2, MainActivityBase.LaunchTarget launchTarget) {
        PendingIntent activity = PendingIntent.getActivity(context, 0, MainActivity.createNotificationIntent(context, launchTarget), Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
        this.notifier.showReviewReminder(activity, null, str, true);
        this.tracker.logPushShow(str2);
    }

    /**
     * Fills each entry of string array resource i. Words appear only when there are at least two,
     * and only the first two are used: [apple, tree, sky] gives "apple, tree" and "Apple, tree"
     * for the capitalized placeholder, while a single word gives empty text.
     */
    public static List<String> buildMessages(Context context, ReviseSnapshot reviseSnapshot, int i) {
        Locale locale = LanguageProfile.forLanguage(WordTextUtils.getEmptyString()).getLocale();
        String[] stringArray = context.getResources().getStringArray(i);
        String capitalizedWords = "";
        String words;
        if (reviseSnapshot.wordsToReview.size() > 1) {
            words = reviseSnapshot.wordsToReview.get(0) + ", " + reviseSnapshot.wordsToReview.get(1);
        } else {
            words = "";
        }
        if (!TextUtils.isEmpty(words)) {
            capitalizedWords = words.substring(0, 1).toUpperCase(locale) + words.substring(1);
        }
        int streakDays = reviseSnapshot.streakProgress.getDays();
        // Streaks of 0 or 1 day use one plural resource, longer ones the in-a-row variant, each
        // with the day count as quantity and format argument.
        String quantityString = context.getResources().getQuantityString(streakDays <= 1 ? StringIds.notifications_streak_days : StringIds.notifications_streak_days_in_row, streakDays, Integer.valueOf(streakDays));
        int goal = reviseSnapshot.goalProgress.getGoal();
        String quantityString2 = context.getResources().getQuantityString(StringIds.achieved_goal_new_words, goal, Integer.valueOf(goal));
        List<String> arrayList = new ArrayList<>();
        // Empty entries are dropped, so the result can be empty and callers check for that before
        // picking.
        for (String str : stringArray) {
            // Messages that mention the words to review are skipped when there are none
            if (!TextUtils.isEmpty(str) && (!TextUtils.isEmpty(words) || !str.contains("%%words_to_review%%") && !str.contains("%%words_to_review_ucf%%"))) {
                arrayList.add(str.replaceAll("%%words_to_review%%", words).replaceAll("%%words_to_review_ucf%%", capitalizedWords).replaceAll("%%streak_days%%", quantityString).replaceAll("%%words_more%%", quantityString2));
            }
        }
        return arrayList;
    }

    /**
     * Empty when notifications are off, inside quiet hours, within the cooldown or without a daily
     * goal; an empty result reaches handleComplete and sends nothing.
     */
    private Maybe<ReviseSnapshot> createReviseSource(Context context) {
        if (!this.appSettings.isEnableNotifications()) {
            return Maybe.empty();
        }
        if (!isQuietHours(DateTime.now(TimeZone.getDefault())) && isCooldownElapsed()) {
            if (this.appSettings.hasDailyGoal()) {
                // zip waits for all three; the streak stream contributes only its first value and
                // fails the whole load if it ends without one.
                return Single.zip(this.wordRepository.getLearnedWordStatsAsync(), this.statsRepository.streakObservable().firstOrError(), this.wordsSource.getDailyLimit(), (stats, streak, limit) -> buildReviseSnapshot(stats, streak, limit)).toMaybe().subscribeOn(Schedulers.io());
            }
            return Maybe.empty();
        }
        return Maybe.empty();
    }

    /**
     * Casts the triple positions: first a Long narrowed to the int streak, second the day map,
     * third the word list.
     */
    private static ReviseSnapshot buildReviseSnapshot(CategoryLoadResult categoryLoadResult, StreakInfo streakInfo, DailyLimitInfo dailyLimitInfo) throws Exception {
        return new ReviseSnapshot(((Long) categoryLoadResult.getFirst()).intValue(), (Map) categoryLoadResult.getSecond(), (List) categoryLoadResult.getThird(), dailyLimitInfo, streakInfo);
    }

    // Runs when the app is shutting down; only creates a task object
    private void createPendingTask(BroadcastReceiver.PendingResult pendingResult, EnglishWordsApp englishWordsApp) {
        new PendingReviseTask(this, pendingResult, englishWordsApp);
    }

    /**
     * Called through Maybe.defer, so settings and limits are read only after database.prepare has
     * completed on the io thread.
     */
    private MaybeSource<ReviseSnapshot> loadReviseSource(Context context) throws Exception {
        return createReviseSource(context);
    }

    private void handleSuccess(EnglishWordsApp englishWordsApp, EnglishWordsApp.ShutdownHook shutdownHook, BroadcastReceiver.PendingResult pendingResult, Context context, ReviseSnapshot reviseSnapshot) throws Exception {
        // Missing counts or words finish the broadcast with no notification.
        if (reviseSnapshot.countsByDay == null || reviseSnapshot.wordsToReview == null) {
            englishWordsApp.removeShutdownHook(shutdownHook);
            pendingResult.finish();
            return;
        }
        try {
            // Daily goal comes first; if it was not sent, a positive streak gets the review
            // reminder, and otherwise a day with nothing learned gets the get-back message.
            boolean sent = sendDailyGoalNotification(context, reviseSnapshot);
            if (!sent && reviseSnapshot.streak > 0) {
                sent = sendReviewNotification(context, reviseSnapshot);
            } else if (!sent && reviseSnapshot.goalProgress.getLearnedToday() == 0) {
                sent = sendGetBackNotification(context);
            }
            if (sent) {
                // Stamped in seconds only when something went out; isCooldownElapsed compares
                // against it.
                this.reminderState.setLastWordsReviewNotification(System.currentTimeMillis() / 1000);
            }
        } catch (Exception e) {
            this.errorReporter.recordException2(e);
        } finally {
            englishWordsApp.removeShutdownHook(shutdownHook);
            pendingResult.finish();
        }
    }

    /**
     * Also reached on the 4.5 s timeout and on errors from prepare or the zipped sources.
     */
    private void handleError(EnglishWordsApp englishWordsApp, EnglishWordsApp.ShutdownHook shutdownHook, BroadcastReceiver.PendingResult pendingResult, Throwable th) throws Exception {
        englishWordsApp.removeShutdownHook(shutdownHook);
        pendingResult.finish();
        this.errorReporter.recordException2(th);
    }

    private static void handleComplete(EnglishWordsApp englishWordsApp, EnglishWordsApp.ShutdownHook shutdownHook, BroadcastReceiver.PendingResult pendingResult) throws Exception {
        englishWordsApp.removeShutdownHook(shutdownHook);
        pendingResult.finish();
    }

    private boolean sendDailyGoalNotification(Context context, ReviseSnapshot reviseSnapshot) {
        String string;
        long goal = reviseSnapshot.goalProgress.getGoal();
        if (goal == 0 || reviseSnapshot.goalProgress.isCompleted() || reviseSnapshot.goalProgress.isPaused()) {
            return false;
        }
        TimeZone zone = TimeZone.getDefault();
        DateTime now = DateTime.now(zone);
        DateTime reminderTime = new DateTime(now.getYear(), now.getMonth(), now.getDay(), 20, 0, 0, 0);
        this.appSettings.getNotificationsSleepMode();
        // Inside quiet hours the reminder may go out in the evening, otherwise only around 20:00
        if (isQuietHours(reminderTime)) {
            if (now.getHour().intValue() < 18 || now.getHour().intValue() > 23) {
                return false;
            }
        } else if (Math.abs((reminderTime.getMilliseconds(zone) - now.getMilliseconds(zone)) / 1000) > 600) {
            return false;
        }
        List<String> listBuildMessages;
        // Texts in order of priority: continue-streak when the streak has days, complete-goal when
        // something was learned today, then achieve-goal; each pick is random from a non-empty
        // list, and no text at all means nothing is sent.
        if (reviseSnapshot.streakProgress != null && reviseSnapshot.streakProgress.getDays() > 0 && !(listBuildMessages = buildMessages(context, reviseSnapshot, ArrayRes.continue_streak_notifications)).isEmpty()) {
            string = listBuildMessages.get(new Random().nextInt(listBuildMessages.size()));
        } else {
            string = null;
        }
        if (string == null && reviseSnapshot.goalProgress.getLearnedToday() > 0) {
            List<String> listBuildMessages2 = buildMessages(context, reviseSnapshot, ArrayRes.complete_goal_notifications);
            if (!listBuildMessages2.isEmpty()) {
                string = listBuildMessages2.get(new Random().nextInt(listBuildMessages2.size()));
            }
        }
        if (string == null) {
            List<String> listBuildMessages3 = buildMessages(context, reviseSnapshot, ArrayRes.achieve_goal_notifications);
            if (!listBuildMessages3.isEmpty()) {
                string = listBuildMessages3.get(new Random().nextInt(listBuildMessages3.size()));
            }
        }
        if (string == null) {
            return false;
        }
        showNotification(context, string, "daily_goal", MainActivityBase.LaunchTarget.NEW_WORDS);
        return true;
    }

    private boolean sendGetBackNotification(Context context) {
        showNotification(context, context.getString(StringIds.get_back_notification_message), "get_back", MainActivityBase.LaunchTarget.NEW_WORDS);
        return true;
    }

    private boolean sendReviewNotification(Context context, ReviseSnapshot reviseSnapshot) {
        String string;
        // Fewer than two words or a streak of 2 or less get the plain get-back text, which also
        // stands in when the review list is empty.
        if (reviseSnapshot.wordsToReview.size() < 2 || reviseSnapshot.streak <= 2) {
            string = context.getString(StringIds.get_back_notification_message);
        } else {
            List<String> listBuildMessages = buildMessages(context, reviseSnapshot, ArrayRes.review_notifications);
            string = listBuildMessages.isEmpty() ? context.getString(StringIds.get_back_notification_message) : listBuildMessages.get(new Random().nextInt(listBuildMessages.size()));
        }
        showNotification(context, string, "review", MainActivityBase.LaunchTarget.REVIEW_WORDS);
        return true;
    }

    // Quiet hours may span midnight, in which case either bound is enough
    private boolean isQuietHours(DateTime time) {
        QuietHours quietHours = this.appSettings.getNotificationsSleepMode();
        if (!quietHours.isEnabled()) {
            return false;
        }
        // Start is inclusive to the minute, end exclusive. For 22:00–07:00 the range wraps, so
        // 23:15 (after start) and 06:30 (before end) are quiet while 12:00 is not; for 13:00–15:00
        // both must hold.
        boolean afterStart = time.getHour().intValue() == quietHours.getStartHour() && time.getMinute().intValue() >= quietHours.getStartMinute() || time.getHour().intValue() > quietHours.getStartHour();
        boolean beforeEnd = time.getHour().intValue() == quietHours.getEndHour() && time.getMinute().intValue() < quietHours.getEndMinute() || time.getHour().intValue() < quietHours.getEndHour();
        if (quietHours.getStartHour() <= quietHours.getEndHour()) {
            return afterStart && beforeEnd;
        }
        return afterStart || beforeEnd;
    }

    private boolean sendDiscountNotification(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // At most one discount push per 259,200,000 ms (72 hours); this timestamp is in
        // milliseconds, unlike the review one.
        if (currentTimeMillis - this.reminderState.getLastDiscountNotification() < 259200000L) {
            return false;
        }
        if (isQuietHours(DateTime.now(TimeZone.getDefault()))) {
            return false;
        }
        String discountPushText = this.miscPrefs.getDiscountPushText();
        if (TextUtils.isEmpty(discountPushText)) {
            return false;
        }
        // The time is stamped only once every check passes, so a skipped attempt does not restart
        // the 72-hour window.
        this.reminderState.setLastDiscountNotification(currentTimeMillis);
        showNotification(context, discountPushText, "server_discount", MainActivityBase.LaunchTarget.SERVER_DISCOUNT);
        return true;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onReceive(Context context, Intent intent) {
        EnglishWordsApp englishWordsApp = EnglishWordsApp.getInstance();
        // Fields are empty until injection, so it must precede every read below.
        englishWordsApp.getAppComponent().injectWordsToReviseReceiver(this);
        // The running flag is kept by EnglishWordsApp's lifecycle observer, so no reminder appears
        // while the app is in the foreground.
        if (this.runningState.isRunning() || DefaultValues.falseValue || !this.appSettings.hasNativeLanguage()) {
            return;
        }
        // A discount push ends the broadcast here, synchronously, without goAsync.
        if (sendDiscountNotification(context)) {
            return;
        }
        // goAsync keeps the broadcast alive past onReceive until a handler calls finish.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        // Registered for the fatal-error path in EnglishWordsApp; each handler below removes it.
        EnglishWordsApp.ShutdownHook shutdownHook = () -> createPendingTask(pendingResult, englishWordsApp);
        englishWordsApp.registerShutdownHook(shutdownHook);
        // Database preparation and loading run on the io scheduler; past 4500 ms the chain errors,
        // and results are handled on the main thread, where exactly one of the three callbacks
        // runs.
        Completable.fromAction(this.database::prepare)
                .andThen(Maybe.defer(() -> loadReviseSource(context)))
                .subscribeOn(Schedulers.io())
                .timeout(4500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(snapshot -> handleSuccess(englishWordsApp, shutdownHook, pendingResult, context, snapshot),
                        throwable -> handleError(englishWordsApp, shutdownHook, pendingResult, throwable),
                        () -> handleComplete(englishWordsApp, shutdownHook, pendingResult));
    }
}
