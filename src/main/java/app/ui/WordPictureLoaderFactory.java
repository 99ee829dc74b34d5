package app.ui;

import android.content.Context;

/**
 * Provider-style factory that builds a new loader on each get() from the current context.
 */
public final class WordPictureLoaderFactory implements l6.d_2<WordPictureLoader> {
    private final w7.a_2<Context> contextProvider;

    public WordPictureLoaderFactory(w7.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WordPictureLoaderFactory create(w7.a_2<Context> contextProvider) {
        return new WordPictureLoaderFactory(contextProvider);
    }

    public static WordPictureLoader newInstance(Context context) {
        return new WordPictureLoader(context);
    }

    @Override
    public WordPictureLoader get() {
        // No instance is cached, so each call returns a fresh loader.
        return newInstance(contextProvider.get());
    }
}
