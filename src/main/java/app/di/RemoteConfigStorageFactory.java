/*
 * Assembles RemoteConfigStorage from a RemoteConfigService and MiscPrefs, both fetched from their
 * providers on every get. They go to NetworkModule.provideRemoteConfigStorage, which hands
 * construction to the data layer's RemoteConfigStorageFactory.create.
 */
package app.di;

import app.prefs.MiscPrefs;

import ru.prideren.data.api.config.RemoteConfigService;
import ru.prideren.data.repository.RemoteConfigStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Shares its simple name with the data-layer factory that NetworkModule imports. The two are
 * distinct classes in different packages, so each file's imports decide which one it refers to.
 */
public final class RemoteConfigStorageFactory implements Factory<RemoteConfigStorage> {
    private final NetworkModule module;
    private final Provider<RemoteConfigService> serviceProvider;
    private final Provider<MiscPrefs> settingsProvider;

    public RemoteConfigStorageFactory(NetworkModule networkModule, Provider<RemoteConfigService> provider, Provider<MiscPrefs> provider2) {
        this.module = networkModule;
        this.serviceProvider = provider;
        this.settingsProvider = provider2;
    }

    public static RemoteConfigStorageFactory create(NetworkModule networkModule, Provider<RemoteConfigService> provider, Provider<MiscPrefs> provider2) {
        return new RemoteConfigStorageFactory(networkModule, provider, provider2);
    }

    public static RemoteConfigStorage proxyProvideRemoteConfigStorage(NetworkModule networkModule, RemoteConfigService remoteConfigService, MiscPrefs miscPrefs) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideRemoteConfigStorage(remoteConfigService, miscPrefs));
    }

    @Override
    public RemoteConfigStorage get() {
        // The service is fetched before the preferences, and both are fetched on every call.
        return proxyProvideRemoteConfigStorage(this.module, this.serviceProvider.get(), this.settingsProvider.get());
    }
}
