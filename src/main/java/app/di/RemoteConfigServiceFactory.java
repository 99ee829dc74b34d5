package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.config.RemoteConfigService;

/**
 * Supplies RemoteConfigService, creating it from the current Retrofit instance on every get call.
 */
public final class RemoteConfigServiceFactory implements l6.d_2<RemoteConfigService> {
    private final NetworkModule module;
    private final w7.a_2<Retrofit> retrofitProvider;

    public RemoteConfigServiceFactory(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static RemoteConfigServiceFactory create(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        return new RemoteConfigServiceFactory(networkModule, provider);
    }

    public static RemoteConfigService proxyProvideRemoteConfigService(NetworkModule networkModule, Retrofit retrofit) {
        // The module result goes through a check before it is returned.
        return l6.g_2.d(networkModule.provideRemoteConfigService(retrofit));
    }

    @Override
    public RemoteConfigService get() {
        return proxyProvideRemoteConfigService(this.module, this.retrofitProvider.get());
    }
}
