/*
 * Dagger factory for ShareRepository. get asks the context provider again on every call and hands
 * the result to newInstance, so no context is held between builds.
 */
package sharing;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new repository on each get, over the context the provider gives.
 */
public final class ShareRepositoryFactory implements Factory<ShareRepository> {
    /**
     * Read only in get, never in the constructor or in create.
     */
    private final Provider<Context> contextProvider;

    public ShareRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ShareRepository get() {
        return newInstance(contextProvider.get());
    }

    public static ShareRepositoryFactory create(Provider<Context> contextProvider) {
        return new ShareRepositoryFactory(contextProvider);
    }

    public static ShareRepository newInstance(Context context) {
        return new ShareRepository(context);
    }
}
