/*
 * Dagger factory that builds a new AnkiImporter on every get call, pulling all seven dependencies
 * from their Providers at that moment. The static create method wraps a set of providers into a
 * factory. newImporter maps plain instances onto the importer's package-private constructor in the
 * same argument order. The importer keeps per-import state such as the open database, temp files
 * and note models, so each get hands out an instance with none of that state from earlier imports.
 */
package app.anki;

import android.content.Context;

import app.prefs.AppSettings;
import app.ui.WordPictureLoader;

import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnkiImporterFactory implements Factory<AnkiImporter> {
    private final Provider<Context> contextProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<PictureRepository> mediaRepositoryProvider;
    private final Provider<WordPictureLoader> imageFetcherProvider;
    private final Provider<WordAudioRepository> audioRepositoryProvider;
    private final Provider<WordDataSource> importRepositoryProvider;

    public AnkiImporterFactory(Provider<Context> contextProvider,
                               Provider<AppSettings> settingsProvider,
                               Provider<WordRepository> wordRepositoryProvider,
                               Provider<PictureRepository> mediaRepositoryProvider,
                               Provider<WordPictureLoader> imageFetcherProvider,
                               Provider<WordAudioRepository> audioRepositoryProvider,
                               Provider<WordDataSource> importRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.imageFetcherProvider = imageFetcherProvider;
        this.audioRepositoryProvider = audioRepositoryProvider;
        this.importRepositoryProvider = importRepositoryProvider;
    }

    public static AnkiImporterFactory create(Provider<Context> context, Provider<AppSettings> settings, Provider<WordRepository> wordRepository, Provider<PictureRepository> mediaRepository, Provider<WordPictureLoader> imageFetcher, Provider<WordAudioRepository> audioRepository, Provider<WordDataSource> importRepository) {
        return new AnkiImporterFactory(context, settings, wordRepository, mediaRepository, imageFetcher, audioRepository, importRepository);
    }

    /**
     * Public and static so callers can build an importer from ready instances without providers.
     * The argument order matches the constructor's.
     */
    public static AnkiImporter newImporter(Context context, AppSettings appSettings, WordRepository wordRepository, PictureRepository mediaRepository,
                                           WordPictureLoader wordPictureLoader, WordAudioRepository wordAudioRepository, WordDataSource wordDataSource) {
        return new AnkiImporter(context, appSettings, wordRepository, mediaRepository, wordPictureLoader, wordAudioRepository, wordDataSource);
    }

    @Override
    public AnkiImporter get() {
        return newImporter(this.contextProvider.get(), this.settingsProvider.get(),
                this.wordRepositoryProvider.get(), this.mediaRepositoryProvider.get(),
                this.imageFetcherProvider.get(), this.audioRepositoryProvider.get(),
                this.importRepositoryProvider.get());
    }
}
