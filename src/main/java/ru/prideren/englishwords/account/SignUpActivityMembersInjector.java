package ru.prideren.englishwords.account;

import k6.MembersInjector;

import app.prefs.AppSettings;

/**
 * Sets the navigator field on an already-built SignUpActivity.
 */
public final class SignUpActivityMembersInjector implements MembersInjector<SignUpActivity> {

  public static void injectPresenter(SignUpActivity instance, AppSettings navigator) {
    instance.navigator = navigator;
  }
}
