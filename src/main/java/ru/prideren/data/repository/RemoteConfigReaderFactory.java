/*
 * Dagger factory for RemoteConfigReader. It holds providers for the context, the storage and the
 * auth provider. Each get() call pulls one value from each provider and builds a fresh reader
 * through newInstance. The static create and newInstance methods let callers obtain the factory or
 * a reader directly.
 */
package ru.prideren.data.repository;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RemoteConfigReaderFactory implements Factory<RemoteConfigReader> {
    private final Provider<? extends AuthProvider> authProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RemoteConfigStorage> storageProvider;

    public RemoteConfigReaderFactory(Provider<Context> contextProvider, Provider<RemoteConfigStorage> storageProvider, Provider<? extends AuthProvider> authProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.authProvider = authProvider;
    }

    public static RemoteConfigReaderFactory create(Provider<Context> contextProvider, Provider<RemoteConfigStorage> storageProvider, Provider<? extends AuthProvider> authProvider) {
        return new RemoteConfigReaderFactory(contextProvider, storageProvider, authProvider);
    }

    /**
     * Sits in the reader's package, so it can reach the package-private RemoteConfigReader
     * constructor.
     */
    public static RemoteConfigReader newInstance(Context context, RemoteConfigStorage storage, AuthProvider authProvider) {
        return new RemoteConfigReader(context, storage, authProvider);
    }

    @Override
    public RemoteConfigReader get() {
        return newInstance(this.contextProvider.get(), this.storageProvider.get(), this.authProvider.get());
    }
}
