package ru.prideren.englishwords.account;

import app.prefs.AppSettings;


/**
 * Sets the injected AppSettings on the activity's appSettings field.
 */
public final class ResetPasswordActivityMembersInjector {
  public static void injectAppSettings(ResetPasswordActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }
}
