package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.premium.PremiumService;

/**
 * Supplies PremiumService, creating it from the current Retrofit instance on every get call.
 */
public final class PremiumServiceFactory implements l6.d_2<PremiumService> {
    private final NetworkModule module;
    private final w7.a_2<Retrofit> retrofitProvider;

    public PremiumServiceFactory(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static PremiumServiceFactory create(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        return new PremiumServiceFactory(networkModule, provider);
    }

    public static PremiumService proxyProvidePremiumService(NetworkModule networkModule, Retrofit retrofit) {
        // The module result goes through a check before it is returned, so a null here fails at
        // injection time.
        return l6.g_2.d(networkModule.providePremiumService(retrofit));
    }

    @Override
    public PremiumService get() {
        return proxyProvidePremiumService(this.module, this.retrofitProvider.get());
    }
}
