/*
 * Static helpers that fill SettingsActivity's injected fields one at a time, each writing its
 * argument straight into a field the class reaches directly within the package.
 */
package ru.prideren.englishwords.settings;

import app.prefs.AppSettings;

import ru.prideren.data.repository.RemoteConfigReader;

import app.ui.TtsEngineLister;

import billing.BillingState;
import cards.CardDisplayOptions;
import app.analytics.Analytics;

/**
 * Holds no state; each call overwrites its field unconditionally, so a later call wins and a null
 * argument is stored as given.
 */
public final class SettingsActivity_MembersInjector {
  /**
   * The names of injectNotifier and injectSyncManager do not match the fields they set; each
   * assigns its argument directly to the SettingsActivity field shown.
   */
  public static void injectAnalytics(SettingsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNotifier(SettingsActivity instance, CardDisplayOptions notifier) {
    instance.cardDisplayOptions = notifier;
  }

  public static void injectSyncManager(SettingsActivity instance, BillingState syncManager) {
    instance.billingState = syncManager;
  }

  public static void injectRemoteConfigReader(SettingsActivity instance,
      RemoteConfigReader remoteConfigReader) {
    instance.remoteConfigReader = remoteConfigReader;
  }

  public static void injectAppSettings(SettingsActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectTtsEngineLister(SettingsActivity instance,
      TtsEngineLister ttsEngineLister) {
    instance.ttsEngineLister = ttsEngineLister;
  }
}
