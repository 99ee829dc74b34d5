/*
 * Dagger factory for RobotoTypefaces. get() reads the Context from the provider and builds a new
 * instance on each call, so reuse depends on how the component scopes it.
 */
package app.ui;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RobotoTypefacesFactory implements Factory<RobotoTypefaces> {
    private final Provider<Context> contextProvider;

    public RobotoTypefacesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static RobotoTypefacesFactory create(Provider<Context> provider) {
        return new RobotoTypefacesFactory(provider);
    }

    public static RobotoTypefaces newInstance(Context context) {
        return new RobotoTypefaces(context);
    }

    @Override
    public RobotoTypefaces get() {
        return newInstance(this.contextProvider.get());
    }
}
