package ru.prideren.englishwords.account;

import app.prefs.AppSettings;


/**
 * Sets the injected AppSettings on the activity's sessionStore field.
 */
public final class ResetPasswordActivityMembersInjector {
  public static void injectNavigator(ResetPasswordActivity instance, AppSettings navigator) {
    instance.sessionStore = navigator;
  }
}
