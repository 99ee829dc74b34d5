/*
 * Hands out the application Context held by NetworkModule. get calls provideContext each time, and
 * a null result becomes a NullPointerException.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final NetworkModule module;

    public ContextFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static ContextFactory create(NetworkModule networkModule) {
        return new ContextFactory(networkModule);
    }

    public static Context proxyProvideContext(NetworkModule networkModule) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideContext());
    }

    @Override
    public Context get() {
        // Takes no provider because the context is stored in the module itself.
        return proxyProvideContext(this.module);
    }
}
