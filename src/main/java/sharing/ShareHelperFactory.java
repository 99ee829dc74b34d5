/*
 * Supplies ShareHelper to the dependency graph: get reads the Context provider each time and
 * passes that context to newInstance. The static create and newInstance methods build the factory
 * or a helper directly.
 */
package sharing;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new helper on each get, over the context the provider gives.
 */
public final class ShareHelperFactory implements Factory<ShareHelper> {
    private final Provider<Context> contextProvider;

    public ShareHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ShareHelper get() {
        return newInstance(contextProvider.get());
    }

    public static ShareHelperFactory create(Provider<Context> contextProvider) {
        return new ShareHelperFactory(contextProvider);
    }

    public static ShareHelper newInstance(Context context) {
        return new ShareHelper(context);
    }
}
