/*
 * A Dagger factory that builds a BillingRepository from three providers. get() pulls a Context, an
 * AndroidService and a PurchasePrefs from the providers and passes them to newInstance. create and
 * newInstance are static entry points for building the factory or the repository directly.
 */
package ru.prideren.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.prefs.PurchasePrefs;
import ru.prideren.data.api.android.AndroidService;

public final class GooglePlayProductRepositoryFactory implements Factory<BillingRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<AndroidService> serviceProvider;
    private final Provider<PurchasePrefs> storageProvider;


    public GooglePlayProductRepositoryFactory(Provider<Context> contextProvider, Provider<AndroidService> serviceProvider, Provider<PurchasePrefs> storageProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public BillingRepository get() {
        // Each get() constructs a new BillingRepository, and with it a new BillingClient; no
        // instance is cached here, so reuse depends on how the component scopes this binding.
        return newInstance(contextProvider.get(), serviceProvider.get(), storageProvider.get());
    }

    public static GooglePlayProductRepositoryFactory create(Provider<Context> contextProvider, Provider<AndroidService> serviceProvider, Provider<PurchasePrefs> storageProvider) {
        return new GooglePlayProductRepositoryFactory(contextProvider, serviceProvider, storageProvider);
    }

    public static BillingRepository newInstance(Context context, AndroidService service, PurchasePrefs storage) {
        return new BillingRepository(context, service, storage);
    }
}
