package ru.prideren.englishwords;

import billing.BillingState;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.prefs.RunningStatePrefs;

import app.ui.CrashLogger;

import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.RemoteConfigReader;

import app.analytics.Analytics;


/**
 * Field setters for the application's injected members. Each only assigns; parameter names do not
 * always match the target field, so go by the field each method writes.
 */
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

    /**
     * The parameter is a MiscPrefs instance even though it lands in the field named syncManager.
     */
    public static void injectSyncManager(EnglishWordsApp instance, MiscPrefs syncManager) {
        instance.syncManager = syncManager;
    }

    public static void injectBilling(EnglishWordsApp instance, BillingState billingManager) {
        instance.billing = billingManager;
    }

    /**
     * Stores a RemoteConfigReader into the field named prefs.
     */
    public static void injectPrefs(EnglishWordsApp instance, RemoteConfigReader remoteConfigRepository) {
        instance.prefs = remoteConfigRepository;
    }

    public static void injectSession(EnglishWordsApp instance, RunningStatePrefs sessionRepository) {
        instance.session = sessionRepository;
    }

    public static void injectAppSettings(EnglishWordsApp instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }
}
