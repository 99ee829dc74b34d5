package ru.prideren.englishwords.settings;

import app.prefs.AppSettings;

import ru.prideren.data.repository.RemoteConfigReader;

import app.ui.TtsEngineLister;

import billing.BillingState;
import cards.CardDisplayOptions;
import app.analytics.Analytics;

public final class SettingsActivity_MembersInjector {
  /**
   * The parameter names do not match the fields they set; each method assigns its argument
   * directly to the SettingsActivity field shown.
   */
  public static void injectPreferences(SettingsActivity instance, Analytics preferences) {
    instance.analytics = preferences;
  }

  public static void injectNotifier(SettingsActivity instance, CardDisplayOptions notifier) {
    instance.cardDisplayOptions = notifier;
  }

  public static void injectSyncManager(SettingsActivity instance, BillingState syncManager) {
    instance.billingState = syncManager;
  }

  public static void injectWordRepository(SettingsActivity instance,
      RemoteConfigReader wordRepository) {
    instance.remoteConfigReader = wordRepository;
  }

  public static void injectStudyRepository(SettingsActivity instance, AppSettings studyRepository) {
    instance.appSettings = studyRepository;
  }

  public static void injectProfileRepository(SettingsActivity instance,
      TtsEngineLister profileRepository) {
    instance.ttsEngineLister = profileRepository;
  }
}
