/*
 * Dagger factory that builds a new AuthProvider from the UserAuthPrefs it pulls from the injected
 * provider on each get call.
 */
package ru.prideren.data.repository;

import app.prefs.UserAuthPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStoreProvider implements Factory<AuthProvider> {
    private final Provider<UserAuthPrefs> stringStoreProvider;

    public AccountStoreProvider(Provider<UserAuthPrefs> provider) {
        this.stringStoreProvider = provider;
    }

    public static AccountStoreProvider create(Provider<UserAuthPrefs> provider) {
        return new AccountStoreProvider(provider);
    }

    /**
     * Lets callers build an AuthProvider directly from prefs they already have, with no provider
     * involved.
     */
    public static AuthProvider newInstance(UserAuthPrefs provider) {
        return new AuthProvider(provider);
    }

    @Override
    public AuthProvider get() {
        return newInstance(this.stringStoreProvider.get());
    }
}
