package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.repository.AuthProvider;

/**
 * Supplies Retrofit; each get builds a new HTTP client unless the provider is scoped.
 */
public final class RetrofitFactory implements l6.d_2<Retrofit> {
    private final NetworkModule module;
    private final w7.a_2<AuthProvider> tokenStorageProvider;

    public RetrofitFactory(NetworkModule networkModule, w7.a_2<AuthProvider> provider) {
        this.module = networkModule;
        this.tokenStorageProvider = provider;
    }

    public static RetrofitFactory create(NetworkModule networkModule, w7.a_2<AuthProvider> provider) {
        return new RetrofitFactory(networkModule, provider);
    }

    public static Retrofit proxyProvideRetrofit(NetworkModule networkModule, AuthProvider authProvider) {
        return l6.g_2.d(networkModule.provideRetrofit(authProvider));
    }

    @Override
    public Retrofit get() {
        // The auth provider is resolved before the client is built, because its token is read on
        // every request.
        return proxyProvideRetrofit(this.module, this.tokenStorageProvider.get());
    }
}
