/*
 * Dagger factory for WordPictureLoader. get() asks the Context provider for a context on each call
 * and builds a new loader with it, so no instance is cached here. create and newInstance are
 * static routes to the same construction.
 */
package app.ui;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WordPictureLoaderFactory implements Factory<WordPictureLoader> {
    private final Provider<Context> contextProvider;

    public WordPictureLoaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WordPictureLoaderFactory create(Provider<Context> contextProvider) {
        return new WordPictureLoaderFactory(contextProvider);
    }

    public static WordPictureLoader newInstance(Context context) {
        return new WordPictureLoader(context);
    }

    @Override
    public WordPictureLoader get() {
        return newInstance(contextProvider.get());
    }
}
