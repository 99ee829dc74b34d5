/*
 * Dagger factory that builds a WordStatusMessageProvider from a Context and AppSettings. get asks
 * both providers again on every call, so each call builds a new instance from whatever the
 * providers return at that moment.
 */
package valterex;

import android.content.Context;

import app.prefs.AppSettings;
import ru.prideren.englishwords.word.WordStatusMessageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordPresenterFactory implements Factory<WordStatusMessageProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<AppSettings> settingsProvider;

    public WordPresenterFactory(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WordPresenterFactory create(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
        return new WordPresenterFactory(contextProvider, settingsProvider);
    }

    /**
     * Builds the object directly from values the caller already holds, without going through
     * providers.
     */
    public static WordStatusMessageProvider newInstance(Context context, AppSettings settings) {
        return new WordStatusMessageProvider(context, settings);
    }

    @Override 
    public WordStatusMessageProvider get() {
        return newInstance(contextProvider.get(), settingsProvider.get());
    }
}
