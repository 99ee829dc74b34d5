/*
 * Binds the AndroidService Retrofit interface into the graph. get passes a Retrofit from the
 * provider to NetworkModule.provideGooglePlayService, which calls retrofit.create, and turns a
 * null result into a NullPointerException.
 */
package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.android.AndroidService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AndroidService, creating it from the current Retrofit instance on every get call.
 */
public final class GooglePlayServiceFactory implements Factory<AndroidService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public GooglePlayServiceFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static GooglePlayServiceFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new GooglePlayServiceFactory(networkModule, provider);
    }

    /**
     * Static so the provision can run without building a factory when a module and a Retrofit are
     * already at hand; it applies the same null check as get.
     */
    public static AndroidService proxyProvideGooglePlayService(NetworkModule networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideGooglePlayService(retrofit));
    }

    @Override
    public AndroidService get() {
        return proxyProvideGooglePlayService(this.module, this.retrofitProvider.get());
    }
}
