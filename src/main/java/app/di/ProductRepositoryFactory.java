/*
 * Resolves ProductRepository by fetching a BillingRepository from its provider and passing it
 * through NetworkModule.provideProductRepository. That method returns the same object, so code
 * asking for ProductRepository gets the billing implementation.
 */
package app.di;

import ru.prideren.data.repository.BillingRepository;
import ru.prideren.data.repository.ProductRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductRepositoryFactory implements Factory<ProductRepository> {
    private final NetworkModule module;
    private final Provider<BillingRepository> repositoryProvider;

    public ProductRepositoryFactory(NetworkModule networkModule, Provider<BillingRepository> provider) {
        this.module = networkModule;
        this.repositoryProvider = provider;
    }

    public static ProductRepositoryFactory create(NetworkModule networkModule, Provider<BillingRepository> provider) {
        return new ProductRepositoryFactory(networkModule, provider);
    }

    public static ProductRepository proxyProvideProductRepository(NetworkModule networkModule, BillingRepository googlePlayProductRepository) {
        // Because the module returns its argument unchanged, this check throws
        // NullPointerException exactly when the BillingRepository obtained from the provider was
        // null.
        return Preconditions.checkNotNullFromProvides(networkModule.provideProductRepository(googlePlayProductRepository));
    }

    @Override
    public ProductRepository get() {
        return proxyProvideProductRepository(this.module, this.repositoryProvider.get());
    }
}
