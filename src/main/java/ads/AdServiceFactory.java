package ads;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory of the ad service (AdManager); a new one on every get call (DaggerComponents
 * caches it).
 */
public final class AdServiceFactory implements Factory<AdManager> {
    private final Provider<Context> contextProvider;

    public AdServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AdServiceFactory create(Provider<Context> contextProvider) {
        return new AdServiceFactory(contextProvider);
    }

    /**
     * Lets generated component code build the service without a factory object.
     */
    public static AdManager newInstance(Context context) {
        return new AdManager(context);
    }

    @Override
    public AdManager get() {
        // Each call builds a new AdManager from the provider's current context; any sharing must
        // come from the component.
        return newInstance(contextProvider.get());
    }
}
