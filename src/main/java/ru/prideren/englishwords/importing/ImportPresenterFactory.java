package ru.prideren.englishwords.importing;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.ui.CrashLogger;
import importer.ImportFileReader;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

/**
 * Each get() builds a new presenter and pulls a fresh instance from every provider.
 */
public final class ImportPresenterFactory implements Factory<ImportPresenter> {
    private final Provider<ImportFileReader> fileReaderProvider;

    private final Provider<WordRepository> wordRepositoryProvider;

    private final Provider<CategoryRepository> categoryRepositoryProvider;

    private final Provider<MiscPrefs> miscPrefsProvider;

    private final Provider<AppSettings> settingsProvider;

    private final Provider<CrashLogger> errorReporterProvider;

    public ImportPresenterFactory(Provider<ImportFileReader> fileReaderProvider, Provider<WordRepository> wordRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<MiscPrefs> miscPrefsProvider, Provider<AppSettings> settingsProvider, Provider<CrashLogger> errorReporterProvider) {
        this.fileReaderProvider = fileReaderProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.miscPrefsProvider = miscPrefsProvider;
        this.settingsProvider = settingsProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public ImportPresenter get() {
        return newInstance(fileReaderProvider.get(), wordRepositoryProvider.get(), categoryRepositoryProvider.get(), miscPrefsProvider.get(), settingsProvider.get(), errorReporterProvider.get());
    }

    public static ImportPresenterFactory create(Provider<ImportFileReader> fileReaderProvider, Provider<WordRepository> wordRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<MiscPrefs> miscPrefsProvider, Provider<AppSettings> settingsProvider, Provider<CrashLogger> errorReporterProvider) {
        return new ImportPresenterFactory(fileReaderProvider, wordRepositoryProvider, categoryRepositoryProvider, miscPrefsProvider, settingsProvider, errorReporterProvider);
    }

    /**
     * Builds the presenter without providers. This class must stay in the presenter's package,
     * because the constructor is package-private.
     */
    public static ImportPresenter newInstance(ImportFileReader fileReader, WordRepository wordRepository, CategoryRepository categoryRepository, MiscPrefs miscPrefs, AppSettings settings, CrashLogger errorReporter) {
        return new ImportPresenter(fileReader, wordRepository, categoryRepository, miscPrefs, settings, errorReporter);
    }
}
