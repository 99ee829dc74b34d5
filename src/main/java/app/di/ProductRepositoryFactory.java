package app.di;

import ru.prideren.data.repository.GooglePlayProductRepository;
import ru.prideren.data.repository.ProductRepository;

/**
 * Supplies the product repository by handing back the Google Play implementation; any scoping
 * depends on the wrapped provider.
 */
public final class ProductRepositoryFactory implements l6.d_2<ProductRepository> {
    private final NetworkModule module;
    private final w7.a_2<GooglePlayProductRepository> repositoryProvider;

    public ProductRepositoryFactory(NetworkModule networkModule, w7.a_2<GooglePlayProductRepository> provider) {
        this.module = networkModule;
        this.repositoryProvider = provider;
    }

    public static ProductRepositoryFactory create(NetworkModule networkModule, w7.a_2<GooglePlayProductRepository> provider) {
        return new ProductRepositoryFactory(networkModule, provider);
    }

    public static ProductRepository proxyProvideProductRepository(NetworkModule networkModule, GooglePlayProductRepository googlePlayProductRepository) {
        // The module returns its argument unchanged, so this resolves to the same object the
        // repository provider gives.
        return l6.g_2.d(networkModule.provideProductRepository(googlePlayProductRepository));
    }

    @Override
    public ProductRepository get() {
        return proxyProvideProductRepository(this.module, this.repositoryProvider.get());
    }
}
