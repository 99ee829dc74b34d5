package ru.prideren.data.repository;

import android.content.Context;

import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.prefs.UserAuthPrefs;
import ru.prideren.data.api.account.AccountService;

/**
 * Builds an AccountRepository from six providers. Each get() resolves every provider again and
 * returns a new repository.
 */
public final class AccountRepositoryFactory implements l6.d_2<AccountRepository> {
    private final w7.a_2<AccountService> accountService;
    private final w7.a_2<TokenStorage> tokenStorage;
    private final w7.a_2<UserAuthPrefs> accountPrefs;
    private final w7.a_2<PurchasePrefs> preferencesStore;
    private final w7.a_2<AppSettings> settings;
    private final w7.a_2<Context> context;

    /**
     * The context comes first here and in newInstance. The field declarations list it last, which
     * does not affect the wiring.
     */
    public AccountRepositoryFactory(w7.a_2<Context> context, w7.a_2<AccountService> accountService, w7.a_2<TokenStorage> tokenStorage, w7.a_2<UserAuthPrefs> accountPrefs, w7.a_2<PurchasePrefs> preferencesStore, w7.a_2<AppSettings> settings) {
        this.context = context;
        this.accountService = accountService;
        this.tokenStorage = tokenStorage;
        this.accountPrefs = accountPrefs;
        this.preferencesStore = preferencesStore;
        this.settings = settings;
    }

    @Override
    public AccountRepository get() {
        return newInstance(this.context.get(), this.accountService.get(), this.tokenStorage.get(), this.accountPrefs.get(), this.preferencesStore.get(), this.settings.get());
    }

    public static AccountRepositoryFactory create(w7.a_2<Context> context, w7.a_2<AccountService> accountService, w7.a_2<TokenStorage> tokenStorage, w7.a_2<UserAuthPrefs> accountPrefs, w7.a_2<PurchasePrefs> preferencesStore, w7.a_2<AppSettings> settings) {
        return new AccountRepositoryFactory(context, accountService, tokenStorage, accountPrefs, preferencesStore, settings);
    }

    public static AccountRepository newInstance(Context context, AccountService accountService, TokenStorage tokenStorage, UserAuthPrefs userAuthPrefs, PurchasePrefs purchasePrefs, AppSettings appSettings) {
        return new AccountRepository(context, accountService, tokenStorage, userAuthPrefs, purchasePrefs, appSettings);
    }
}
