/*
 * Static setters that each put one dependency into a field of a WordsToReviseReceiver. The
 * dependencies are analytics, a word stats source, the app database, a crash logger, the misc,
 * notification, running-state and app-settings preference stores, a NotificationHelper, a remote
 * config reader, and the stats and word repositories. Each method only assigns a field; it does
 * not check its argument, so a null is stored as given. The methods share no state, and their
 * order does not matter.
 */
package ru.prideren.englishwords;

import app.analytics.Analytics;

import stats.WordStatsSource;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.prefs.NotificationPrefs;
import app.prefs.RunningStatePrefs;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository2;
import ru.prideren.data.repository.WordRepository;

import app.ui.CrashLogger;

import app.catalog.AppDatabase;


/**
 * Field setters for WordsToReviseReceiver.
 */
public final class WordsToReviseReceiverInjector {
    public static void injectTracker(WordsToReviseReceiver instance, Analytics tracker) {
        instance.tracker = tracker;
    }

    /**
     * The argument is named localWordsRepository, but it is stored in the field wordsSource.
     */
    public static void injectWordsSource(WordsToReviseReceiver instance, WordStatsSource localWordsRepository) {
        instance.wordsSource = localWordsRepository;
    }

    public static void injectDatabase(WordsToReviseReceiver instance, AppDatabase database) {
        instance.database = database;
    }

    public static void injectErrorReporter(WordsToReviseReceiver instance, CrashLogger errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void injectMiscPrefs(WordsToReviseReceiver instance, MiscPrefs miscPrefs) {
        instance.miscPrefs = miscPrefs;
    }

    /**
     * The NotificationPrefs store goes into the field named reminderState.
     */
    public static void injectReminderState(WordsToReviseReceiver instance, NotificationPrefs reminderState) {
        instance.reminderState = reminderState;
    }

    /**
     * The receiver gets its NotificationHelper through this setter rather than building one
     * itself.
     */
    public static void injectNotifier(WordsToReviseReceiver instance, NotificationHelper notifier) {
        instance.notifier = notifier;
    }

    public static void injectRemoteConfig(WordsToReviseReceiver instance, RemoteConfigReader remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectRunningState(WordsToReviseReceiver instance, RunningStatePrefs runningState) {
        instance.runningState = runningState;
    }

    public static void injectAppSettings(WordsToReviseReceiver instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectStatsRepository(WordsToReviseReceiver instance, StatsRepository2 statsRepository) {
        instance.statsRepository = statsRepository;
    }

    public static void injectWordRepository(WordsToReviseReceiver instance, WordRepository wordRepository) {
        instance.wordRepository = wordRepository;
    }
}
