/*
 * Supplies RemoteConfigService. Each get takes a Retrofit from the provider, and
 * NetworkModule.provideRemoteConfigService turns it into the service proxy;
 * NetworkModule.provideRemoteConfigStorage takes this service as one of its inputs.
 */
package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.config.RemoteConfigService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteConfigServiceFactory implements Factory<RemoteConfigService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RemoteConfigServiceFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static RemoteConfigServiceFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new RemoteConfigServiceFactory(networkModule, provider);
    }

    public static RemoteConfigService proxyProvideRemoteConfigService(NetworkModule networkModule, Retrofit retrofit) {
        // A null service from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(networkModule.provideRemoteConfigService(retrofit));
    }

    @Override
    public RemoteConfigService get() {
        return proxyProvideRemoteConfigService(this.module, this.retrofitProvider.get());
    }
}
