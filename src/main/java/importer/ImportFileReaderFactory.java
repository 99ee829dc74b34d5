/*
 * Supplies ImportFileReader objects to Dagger's graph: the static create() wraps two providers
 * into a factory, and get() resolves a Context and AppSettings from them and forwards both to
 * newInstance().
 */
package importer;

import android.content.Context;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new reader and pulls a fresh instance from every provider.
 */
public final class ImportFileReaderFactory implements Factory<ImportFileReader> {
    private final Provider<Context> contextProvider;

    private final Provider<AppSettings> settingsProvider;

    public ImportFileReaderFactory(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ImportFileReader get() {
        return newInstance(contextProvider.get(), settingsProvider.get());
    }

    public static ImportFileReaderFactory create(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
        return new ImportFileReaderFactory(contextProvider, settingsProvider);
    }

    /**
     * Builds the reader straight from ready arguments, for callers that already hold a Context and
     * settings rather than providers; get() goes through it too.
     */
    public static ImportFileReader newInstance(Context context, AppSettings settings) {
        return new ImportFileReader(context, settings);
    }
}
