/*
 * Static setters that write injected AppSettings and RemoteConfigReader values straight into
 * SignInActivity's package-visible fields.
 */
package ru.prideren.englishwords.account;

import app.prefs.AppSettings;

import ru.prideren.data.repository.RemoteConfigReader;


public final class SignInActivityMembersInjector {
  public static void injectAppSettings(SignInActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectRemoteConfig(SignInActivity instance, RemoteConfigReader remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
