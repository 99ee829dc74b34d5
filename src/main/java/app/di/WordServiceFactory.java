/*
 * Provides WordService. Each get draws a Retrofit from its provider, hands it to
 * NetworkModule.provideWordService for retrofit.create, and rejects a null result with
 * NullPointerException.
 */
package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.word.WordService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WordServiceFactory implements Factory<WordService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public WordServiceFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static WordServiceFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new WordServiceFactory(networkModule, provider);
    }

    /**
     * Static form of get for callers that already hold the module and a Retrofit instance.
     */
    public static WordService proxyProvideWordService(NetworkModule networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideWordService(retrofit));
    }

    @Override
    public WordService get() {
        return proxyProvideWordService(this.module, this.retrofitProvider.get());
    }
}
