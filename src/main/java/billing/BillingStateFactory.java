/*
 * Supplies BillingState objects through dependency injection. The factory keeps four providers;
 * get resolves one value from each and hands them to newInstance, the single place the
 * BillingState constructor is called. create is a static counterpart of the constructor.
 * newInstance can also be called directly with an already-resolved product repository, purchase
 * prefs, remote config reader and account repository.
 */
package billing;

import app.prefs.PurchasePrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;

/**
 * Builds a new BillingState on every get(); instances share state only through the prefs and
 * repositories they are given.
 */
public final class BillingStateFactory implements Factory<BillingState> {
    /**
     * Kept unresolved until get, so building the factory creates no repository or prefs object.
     */
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<PurchasePrefs> purchasePrefsProvider;
    private final Provider<RemoteConfigReader> remoteConfigReaderProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;

    public BillingStateFactory(Provider<ProductRepository> productRepositoryProvider,
                               Provider<PurchasePrefs> purchasePrefsProvider,
                               Provider<RemoteConfigReader> remoteConfigReaderProvider,
                               Provider<AccountRepository> accountRepositoryProvider) {
        this.productRepositoryProvider = productRepositoryProvider;
        this.purchasePrefsProvider = purchasePrefsProvider;
        this.remoteConfigReaderProvider = remoteConfigReaderProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public BillingState get() {
        // Resolved in BillingState's constructor order: product repository, purchase prefs, remote
        // config reader, account repository.
        return newInstance(productRepositoryProvider.get(), purchasePrefsProvider.get(),
                remoteConfigReaderProvider.get(), accountRepositoryProvider.get());
    }

    public static BillingStateFactory create(Provider<ProductRepository> productRepositoryProvider,
                                             Provider<PurchasePrefs> purchasePrefsProvider,
                                             Provider<RemoteConfigReader> remoteConfigReaderProvider,
                                             Provider<AccountRepository> accountRepositoryProvider) {
        return new BillingStateFactory(productRepositoryProvider, purchasePrefsProvider,
                remoteConfigReaderProvider, accountRepositoryProvider);
    }

    /**
     * Takes the same four values in the same order as BillingState's constructor and passes them
     * on unchanged.
     */
    public static BillingState newInstance(ProductRepository productRepository, PurchasePrefs purchasePrefs,
                                           RemoteConfigReader remoteConfigReader, AccountRepository accountRepository) {
        return new BillingState(productRepository, purchasePrefs, remoteConfigReader, accountRepository);
    }
}
