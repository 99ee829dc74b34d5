package ru.prideren.data.repository;

import app.prefs.UserAuthPrefs;

/**
 * The token provider that the app component binds and hands to Retrofit, the config reader and
 * the account repository; it is an AuthProvider over the user auth prefs.
 */
public class AuthTokenProvider extends AuthProvider {

    public AuthTokenProvider(UserAuthPrefs userAuthPrefs) {
        // Adds no behaviour; the token and user id come from AuthProvider.
        super(userAuthPrefs);
    }
}
