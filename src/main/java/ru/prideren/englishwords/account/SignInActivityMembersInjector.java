package ru.prideren.englishwords.account;

import app.prefs.AppSettings;

import ru.prideren.data.repository.RemoteConfigReader;

/**
 * Field setters for SignInActivity's injected members; each one assigns the field directly.
 */
public final class SignInActivityMembersInjector implements k6.b_2<SignInActivity> {
  public static void injectNavigator(SignInActivity instance, AppSettings navigator) {
    instance.navigator = navigator;
  }

  public static void injectRepository(SignInActivity instance, RemoteConfigReader repository) {
    instance.repository = repository;
  }
}
