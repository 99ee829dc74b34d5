package ru.prideren.englishwords.account;


import app.prefs.AppSettings;

/**
 * Sets the appSettings field on an already-built SignUpActivity.
 */
public final class SignUpActivityMembersInjector {

  public static void injectAppSettings(SignUpActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
