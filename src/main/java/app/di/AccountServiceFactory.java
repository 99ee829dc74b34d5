package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.account.AccountService;

/**
 * Supplies AccountService by building it from the Retrofit instance on every get call.
 */
public final class AccountServiceFactory implements l6.d_2<AccountService> {
    private final NetworkModule module;
    private final w7.a_2<Retrofit> retrofitProvider;

    public AccountServiceFactory(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static AccountServiceFactory create(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        return new AccountServiceFactory(networkModule, provider);
    }

    public static AccountService proxyProvideAccountService(NetworkModule networkModule, Retrofit retrofit) {
        // The module result goes through a check before it is returned, so a null here fails at
        // injection time.
        return l6.g_2.d(networkModule.provideAccountService(retrofit));
    }

    @Override
    public AccountService get() {
        return proxyProvideAccountService(this.module, this.retrofitProvider.get());
    }
}
