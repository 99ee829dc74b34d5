package ru.prideren.englishwords.account;

import app.prefs.AppSettings;

import ru.prideren.data.repository.RemoteConfigReader;


/**
 * Field setters for SignInActivity's injected members; each one assigns the field directly.
 */
public final class SignInActivityMembersInjector {
  public static void injectNavigator(SignInActivity instance, AppSettings navigator) {
    instance.navigator = navigator;
  }

  public static void injectRepository(SignInActivity instance, RemoteConfigReader repository) {
    instance.repository = repository;
  }
}
