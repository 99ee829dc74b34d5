/*
 * Static helpers that each assign one injected field of an AppInfoContentProvider; this works
 * because those fields are package-private.
 */
package ru.prideren.englishwords.contentprovider;

import billing.BillingState;

import app.prefs.AppSettings;

public final class AppInfoProviderInjector{
  public static void injectUserSettings(AppInfoContentProvider instance, AppSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectPremiumStatusProvider(AppInfoContentProvider instance,
      BillingState premiumStatusProvider) {
    instance.premiumStatusProvider = premiumStatusProvider;
  }
}
