package ru.prideren.data.repository;

import app.prefs.UserAuthPrefs;

/**
 * Injection factory: each get call builds a new AuthProvider over the user auth prefs.
 */
public final class AccountStoreProvider implements l6.d_2<AuthProvider> {
    private final w7.a_2<UserAuthPrefs> stringStoreProvider;

    public AccountStoreProvider(w7.a_2<UserAuthPrefs> provider) {
        this.stringStoreProvider = provider;
    }

    public static AccountStoreProvider create(w7.a_2<UserAuthPrefs> provider) {
        return new AccountStoreProvider(provider);
    }

    public static AuthProvider newInstance(UserAuthPrefs provider) {
        return new AuthProvider(provider);
    }

    @Override
    public AuthProvider get() {
        return newInstance(this.stringStoreProvider.get());
    }
}
