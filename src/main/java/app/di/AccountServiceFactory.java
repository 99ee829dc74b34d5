/*
 * Builds the AccountService for the injection graph. Each get asks the Retrofit provider for an
 * instance and hands it to NetworkModule.provideAccountService, so the provider is consulted again
 * on every call.
 */
package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.account.AccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountServiceFactory implements Factory<AccountService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AccountServiceFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static AccountServiceFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new AccountServiceFactory(networkModule, provider);
    }

    public static AccountService proxyProvideAccountService(NetworkModule networkModule, Retrofit retrofit) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null service never reaches the class being injected.
        return Preconditions.checkNotNullFromProvides(networkModule.provideAccountService(retrofit));
    }

    @Override
    public AccountService get() {
        return proxyProvideAccountService(this.module, this.retrofitProvider.get());
    }
}
