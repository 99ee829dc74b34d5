package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.android.GooglePlayService;

/**
 * Supplies GooglePlayService, creating it from the current Retrofit instance on every get call.
 */
public final class GooglePlayServiceFactory implements l6.d_2<GooglePlayService> {
    private final NetworkModule module;
    private final w7.a_2<Retrofit> retrofitProvider;

    public GooglePlayServiceFactory(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static GooglePlayServiceFactory create(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        return new GooglePlayServiceFactory(networkModule, provider);
    }

    public static GooglePlayService proxyProvideGooglePlayService(NetworkModule networkModule, Retrofit retrofit) {
        // Passing the result through the check makes a null from the module fail right here.
        return l6.g_2.d(networkModule.provideGooglePlayService(retrofit));
    }

    @Override
    public GooglePlayService get() {
        return proxyProvideGooglePlayService(this.module, this.retrofitProvider.get());
    }
}
