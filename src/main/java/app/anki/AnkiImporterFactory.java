package app.anki;

import android.content.Context;

import app.prefs.AppSettings;
import app.ui.WordPictureLoader;

import l6.d_2;

import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordRepository2;

import w7.a_2;

/**
 * Provider-backed factory that builds a new importer on each get with fresh dependencies.
 */
public final class AnkiImporterFactory implements d_2<AnkiImporter> {
    private final a_2<Context> contextProvider;
    private final a_2<AppSettings> settingsProvider;
    private final a_2<WordRepository> wordRepositoryProvider;
    private final a_2<PictureRepository> mediaRepositoryProvider;
    private final a_2<WordPictureLoader> imageFetcherProvider;
    private final a_2<WordAudioRepository> audioRepositoryProvider;
    private final a_2<WordRepository2> importRepositoryProvider;

    public AnkiImporterFactory(a_2<Context> contextProvider,
                               a_2<AppSettings> settingsProvider,
                               a_2<WordRepository> wordRepositoryProvider,
                               a_2<PictureRepository> mediaRepositoryProvider,
                               a_2<WordPictureLoader> imageFetcherProvider,
                               a_2<WordAudioRepository> audioRepositoryProvider,
                               a_2<WordRepository2> importRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.imageFetcherProvider = imageFetcherProvider;
        this.audioRepositoryProvider = audioRepositoryProvider;
        this.importRepositoryProvider = importRepositoryProvider;
    }

    /**
     * Static creation helper that takes the same providers as the constructor.
     */
    public static AnkiImporterFactory create(a_2<Context> context, a_2<AppSettings> settings, a_2<WordRepository> wordRepository, a_2<PictureRepository> mediaRepository, a_2<WordPictureLoader> imageFetcher, a_2<WordAudioRepository> audioRepository, a_2<WordRepository2> importRepository) {
        return new AnkiImporterFactory(context, settings, wordRepository, mediaRepository, imageFetcher, audioRepository, importRepository);
    }

    /**
     * Builds an importer directly from resolved dependencies.
     */
    public static AnkiImporter newImporter(Context context, AppSettings appSettings, WordRepository wordRepository, PictureRepository mediaRepository,
                                           WordPictureLoader wordPictureLoader, WordAudioRepository wordAudioRepository, WordRepository2 wordRepository2) {
        return new AnkiImporter(context, appSettings, wordRepository, mediaRepository, wordPictureLoader, wordAudioRepository, wordRepository2);
    }

    @Override
    public AnkiImporter get() {
        return newImporter(this.contextProvider.get(), this.settingsProvider.get(),
                this.wordRepositoryProvider.get(), this.mediaRepositoryProvider.get(),
                this.imageFetcherProvider.get(), this.audioRepositoryProvider.get(),
                this.importRepositoryProvider.get());
    }
}
