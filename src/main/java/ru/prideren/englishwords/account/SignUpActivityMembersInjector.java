package ru.prideren.englishwords.account;


import app.prefs.AppSettings;

/**
 * Sets the navigator field on an already-built SignUpActivity.
 */
public final class SignUpActivityMembersInjector {

  public static void injectPresenter(SignUpActivity instance, AppSettings navigator) {
    instance.navigator = navigator;
  }
}
