/*
 * Builds the Retrofit instance for the graph. get obtains an AuthProvider from the token storage
 * provider and passes it to NetworkModule.provideRetrofit, which wires it into the auth
 * interceptor.
 */
package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.repository.AuthProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    /**
     * The wildcard type lets a provider of any AuthProvider implementation be supplied without a
     * cast.
     */
    private final Provider<? extends AuthProvider> tokenStorageProvider;

    public RetrofitFactory(NetworkModule networkModule, Provider<? extends AuthProvider> provider) {
        this.module = networkModule;
        this.tokenStorageProvider = provider;
    }

    public static RetrofitFactory create(NetworkModule networkModule, Provider<? extends AuthProvider> provider) {
        return new RetrofitFactory(networkModule, provider);
    }

    public static Retrofit proxyProvideRetrofit(NetworkModule networkModule, AuthProvider authProvider) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideRetrofit(authProvider));
    }

    @Override
    public Retrofit get() {
        return proxyProvideRetrofit(this.module, this.tokenStorageProvider.get());
    }
}
