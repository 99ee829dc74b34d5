package app.di;

import app.prefs.MiscPrefs;

import ru.prideren.data.api.config.RemoteConfigService;
import ru.prideren.data.repository.RemoteConfigStorage;

/**
 * Supplies remote config storage built from the config service and the misc preferences.
 */
public final class RemoteConfigStorageFactory implements l6.d_2<RemoteConfigStorage> {
    private final NetworkModule module;
    private final w7.a_2<RemoteConfigService> serviceProvider;
    private final w7.a_2<MiscPrefs> settingsProvider;

    public RemoteConfigStorageFactory(NetworkModule networkModule, w7.a_2<RemoteConfigService> provider, w7.a_2<MiscPrefs> provider2) {
        this.module = networkModule;
        this.serviceProvider = provider;
        this.settingsProvider = provider2;
    }

    public static RemoteConfigStorageFactory create(NetworkModule networkModule, w7.a_2<RemoteConfigService> provider, w7.a_2<MiscPrefs> provider2) {
        return new RemoteConfigStorageFactory(networkModule, provider, provider2);
    }

    /**
     * This static form exists so generated component code can call the module without building a
     * factory.
     */
    public static RemoteConfigStorage proxyProvideRemoteConfigStorage(NetworkModule networkModule, RemoteConfigService remoteConfigService, MiscPrefs miscPrefs) {
        return l6.g_2.d(networkModule.provideRemoteConfigStorage(remoteConfigService, miscPrefs));
    }

    @Override
    public RemoteConfigStorage get() {
        // Both dependencies are fetched at each get, so unless the providers are scoped every call
        // builds a new storage.
        return proxyProvideRemoteConfigStorage(this.module, this.serviceProvider.get(), this.settingsProvider.get());
    }
}
