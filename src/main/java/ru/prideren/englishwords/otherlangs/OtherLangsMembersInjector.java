/*
 * Sets the activity's three package-private injected fields, one method per dependency. The
 * install checker and feature flags must be in place before onCreate reads them.
 */
package ru.prideren.englishwords.otherlangs;

import cards.CardDisplayOptions;

import ru.prideren.data.repository.RemoteConfigReader;

import app.analytics.Analytics;

public final class OtherLangsMembersInjector {
  public static void injectAppInstallChecker(OtherLangsActivity instance,
      CardDisplayOptions appInstallChecker) {
    instance.appInstallChecker = appInstallChecker;
  }

  public static void injectFeatureFlags(OtherLangsActivity instance, RemoteConfigReader featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectAnalytics(OtherLangsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
