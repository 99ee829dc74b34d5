package valterex;

import android.content.Context;

import app.prefs.AppSettings;
import ru.prideren.englishwords.word.WordStatusMessageProvider;

/**
 * Provider-style factory: get builds a new WordStatusMessageProvider on every call.
 */
public final class WordPresenterFactory implements l6.d_2<WordStatusMessageProvider> {
    private final w7.a_2<Context> contextProvider;

    private final w7.a_2<AppSettings> settingsProvider;

    public WordPresenterFactory(w7.a_2<Context> contextProvider, w7.a_2<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static creation keeps the provider wiring in one place; nothing is cached.
     */
    public static WordPresenterFactory create(w7.a_2<Context> contextProvider, w7.a_2<AppSettings> settingsProvider) {
        return new WordPresenterFactory(contextProvider, settingsProvider);
    }

    public static WordStatusMessageProvider newInstance(Context context, AppSettings settings) {
        return new WordStatusMessageProvider(context, settings);
    }

    @Override 
    public WordStatusMessageProvider get() {
        // Both providers are queried on every get, so each instance receives their current values.
        return newInstance(contextProvider.get(), settingsProvider.get());
    }
}
