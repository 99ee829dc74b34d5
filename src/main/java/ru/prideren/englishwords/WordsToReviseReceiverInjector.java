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
 * Field setters for WordsToReviseReceiver. Several parameter names differ from their field names
 * and types: for example, MiscPrefs goes into discountStore, RunningStatePrefs into appSettings,
 * and AppSettings into notificationSettings.
 */
public final class WordsToReviseReceiverInjector {
    public static void injectTracker(WordsToReviseReceiver instance, Analytics tracker) {
        instance.tracker = tracker;
    }

    public static void injectWordsSource(WordsToReviseReceiver instance, WordStatsSource localWordsRepository) {
        instance.wordsSource = localWordsRepository;
    }

    public static void injectRepository(WordsToReviseReceiver instance, AppDatabase repository) {
        instance.repository = repository;
    }

    public static void injectErrorReporter(WordsToReviseReceiver instance, CrashLogger errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void injectDiscountStore(WordsToReviseReceiver instance, MiscPrefs discountStore) {
        instance.discountStore = discountStore;
    }

    public static void injectReminderState(WordsToReviseReceiver instance, NotificationPrefs reminderState) {
        instance.reminderState = reminderState;
    }

    public static void injectNotifier(WordsToReviseReceiver instance, NotificationHelper notifier) {
        instance.notifier = notifier;
    }

    public static void injectSessionRepository(WordsToReviseReceiver instance, RemoteConfigReader sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }

    /**
     * The field named appSettings receives a RunningStatePrefs, not AppSettings.
     */
    public static void injectAppSettings(WordsToReviseReceiver instance, RunningStatePrefs appSettings) {
        instance.appSettings = appSettings;
    }

    /**
     * The field named notificationSettings receives an AppSettings instance.
     */
    public static void injectNotificationSettings(WordsToReviseReceiver instance, AppSettings notificationSettings) {
        instance.notificationSettings = notificationSettings;
    }

    public static void injectGoalRepository(WordsToReviseReceiver instance, StatsRepository2 goalRepository) {
        instance.goalRepository = goalRepository;
    }

    /**
     * The field named statsRepository receives a WordRepository.
     */
    public static void injectStatsRepository(WordsToReviseReceiver instance, WordRepository statsRepository) {
        instance.statsRepository = statsRepository;
    }
}
