/*
 * Provides PremiumService. Each get takes a Retrofit from the provider and passes it to
 * NetworkModule.providePremiumService, which creates the interface proxy with retrofit.create.
 */
package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.premium.PremiumService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PremiumServiceFactory implements Factory<PremiumService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public PremiumServiceFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static PremiumServiceFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new PremiumServiceFactory(networkModule, provider);
    }

    public static PremiumService proxyProvidePremiumService(NetworkModule networkModule, Retrofit retrofit) {
        // A null from the module method raises NullPointerException here instead of reaching the
        // injected class.
        return Preconditions.checkNotNullFromProvides(networkModule.providePremiumService(retrofit));
    }

    @Override
    public PremiumService get() {
        return proxyProvidePremiumService(this.module, this.retrofitProvider.get());
    }
}
