package app.di;

import android.content.Context;

/**
 * Supplies the context held by the module; it needs no other providers.
 */
public final class ContextFactory implements l6.d_2<Context> {
    private final NetworkModule module;

    public ContextFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static ContextFactory create(NetworkModule networkModule) {
        return new ContextFactory(networkModule);
    }

    public static Context proxyProvideContext(NetworkModule networkModule) {
        // The stored context goes through the same check as the other provided values.
        return l6.g_2.d(networkModule.provideContext());
    }

    @Override
    public Context get() {
        return proxyProvideContext(this.module);
    }
}
