package ru.prideren.data.repository;

import app.prefs.UserAuthPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AuthTokenProvider over the user auth prefs; all of them read the same
 * stored token.
 */
public final class AuthTokenProviderFactory implements Factory<AuthTokenProvider> {
    private final Provider<UserAuthPrefs> userAuthPrefsProvider;

    public AuthTokenProviderFactory(Provider<UserAuthPrefs> userAuthPrefsProvider) {
        this.userAuthPrefsProvider = userAuthPrefsProvider;
    }

    public static AuthTokenProviderFactory create(Provider<UserAuthPrefs> userAuthPrefsProvider) {
        return new AuthTokenProviderFactory(userAuthPrefsProvider);
    }

    public static AuthTokenProvider newInstance(UserAuthPrefs userAuthPrefs) {
        return new AuthTokenProvider(userAuthPrefs);
    }

    @Override
    public AuthTokenProvider get() {
        // Nothing is cached here: every call reads the prefs from the provider and returns a new
        // wrapper, and all the wrappers share one stored token.
        return newInstance(this.userAuthPrefsProvider.get());
    }
}
