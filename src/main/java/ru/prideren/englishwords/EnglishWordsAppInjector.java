/*
 * Static setters that each put one collaborator into a field of an EnglishWordsApp instance. The
 * collaborators are an account repository, analytics, a crash logger, billing state, a remote
 * config reader and three preference stores. The methods keep no state and do not check their
 * arguments, so a null is stored as given. The calls are independent of each other and can run in
 * any order.
 */
package ru.prideren.englishwords;

import billing.BillingState;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.prefs.RunningStatePrefs;

import app.ui.CrashLogger;

import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.RemoteConfigReader;

import app.analytics.Analytics;


public final class EnglishWordsAppInjector {
    public static void injectAccountRepository(EnglishWordsApp instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectTracker(EnglishWordsApp instance, Analytics tracker) {
        instance.tracker = tracker;
    }

    public static void injectErrorReporter(EnglishWordsApp instance, CrashLogger errorReporter) {
        instance.errorReporter = errorReporter;
    }

    public static void injectMiscPrefs(EnglishWordsApp instance, MiscPrefs miscPrefs) {
        instance.miscPrefs = miscPrefs;
    }

    /**
     * The argument is named billingManager, but it is stored in the field billing.
     */
    public static void injectBilling(EnglishWordsApp instance, BillingState billingManager) {
        instance.billing = billingManager;
    }

    public static void injectRemoteConfig(EnglishWordsApp instance, RemoteConfigReader remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectRunningState(EnglishWordsApp instance, RunningStatePrefs runningState) {
        instance.runningState = runningState;
    }

    public static void injectAppSettings(EnglishWordsApp instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }
}
