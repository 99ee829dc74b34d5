/*
 * Builds AccountRepository instances for Dagger from six providers: the context, the account
 * service, token storage, user auth prefs, purchase prefs and app settings. Both get and
 * newInstance end in the same constructor call.
 */
package ru.prideren.data.repository;

import android.content.Context;

import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.prefs.UserAuthPrefs;
import ru.prideren.data.api.account.AccountService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
    private final Provider<AccountService> accountService;
    /**
     * Declared with a wildcard, so any Provider of a TokenStorage subtype can be passed in.
     */
    private final Provider<? extends TokenStorage> tokenStorage;
    private final Provider<UserAuthPrefs> accountPrefs;
    private final Provider<PurchasePrefs> preferencesStore;
    private final Provider<AppSettings> settings;
    private final Provider<Context> context;

    /**
     * Takes the context first, unlike the order the fields are declared in. The create and
     * newInstance arguments follow this constructor order, and so does the AccountRepository
     * constructor, so wiring code must pass them in this order.
     */
    public AccountRepositoryFactory(Provider<Context> context, Provider<AccountService> accountService, Provider<? extends TokenStorage> tokenStorage, Provider<UserAuthPrefs> accountPrefs, Provider<PurchasePrefs> preferencesStore, Provider<AppSettings> settings) {
        this.context = context;
        this.accountService = accountService;
        this.tokenStorage = tokenStorage;
        this.accountPrefs = accountPrefs;
        this.preferencesStore = preferencesStore;
        this.settings = settings;
    }

    @Override
    public AccountRepository get() {
        // Every call resolves all six providers afresh and builds a new AccountRepository. Nothing
        // is cached in this factory, so if a provider hands out new objects, each repository gets
        // its own dependency.
        return newInstance(this.context.get(), this.accountService.get(), this.tokenStorage.get(), this.accountPrefs.get(), this.preferencesStore.get(), this.settings.get());
    }

    public static AccountRepositoryFactory create(Provider<Context> context, Provider<AccountService> accountService, Provider<? extends TokenStorage> tokenStorage, Provider<UserAuthPrefs> accountPrefs, Provider<PurchasePrefs> preferencesStore, Provider<AppSettings> settings) {
        return new AccountRepositoryFactory(context, accountService, tokenStorage, accountPrefs, preferencesStore, settings);
    }

    public static AccountRepository newInstance(Context context, AccountService accountService, TokenStorage tokenStorage, UserAuthPrefs userAuthPrefs, PurchasePrefs purchasePrefs, AppSettings appSettings) {
        return new AccountRepository(context, accountService, tokenStorage, userAuthPrefs, purchasePrefs, appSettings);
    }
}
