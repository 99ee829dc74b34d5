package app.di;

import retrofit2.Retrofit;

import ru.prideren.data.api.word.WordService;

/**
 * Supplies WordService, creating it from the current Retrofit instance on every get call.
 */
public final class WordServiceFactory implements l6.d_2<WordService> {
    private final NetworkModule module;
    private final w7.a_2<Retrofit> retrofitProvider;

    public WordServiceFactory(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static WordServiceFactory create(NetworkModule networkModule, w7.a_2<Retrofit> provider) {
        return new WordServiceFactory(networkModule, provider);
    }

    public static WordService proxyProvideWordService(NetworkModule networkModule, Retrofit retrofit) {
        // The module result goes through a check before it is returned.
        return l6.g_2.d(networkModule.provideWordService(retrofit));
    }

    @Override
    public WordService get() {
        return proxyProvideWordService(this.module, this.retrofitProvider.get());
    }
}
