/*
 * Dagger factory for AddWordPresenter: it keeps one Provider per dependency and, on each get, asks
 * every provider for an instance and passes them in constructor order to newPresenter. Each get
 * builds a new presenter; whether the dependencies inside are shared depends on how the providers
 * behave. create is a static shorthand for the constructor, and newPresenter builds a presenter
 * directly from ready instances without any providers.
 */
package ru.prideren.englishwords.addword;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;

import dagger.internal.Factory;

import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordAudioRepository;

import javax.inject.Provider;

import app.ui.WordPictureLoader;
import app.ui.CrashLogger;

import app.analytics.Analytics;

public final class AddWordPresenterFactory implements Factory<AddWordPresenter> {
    /**
     * Providers are only stored here; none is called until get, so building the dependencies is
     * deferred to each request.
     */
    private final Provider<WordRepository> wordRepository;
	private final Provider<WordService> wordService;
	private final Provider<AppSettings> session;
	private final Provider<CrashLogger> errorHandler;
	private final Provider<CategoryRepository> dictionaryRepository;
	private final Provider<MiscPrefs> preferences;
    private final Provider<WordPictureLoader> pictureLoader;
    private final Provider<PictureRepository> pictureProcessor;
    private final Provider<WordAudioRepository> translationRepository;
    private final Provider<Analytics> analytics;

	public AddWordPresenterFactory(Provider<WordRepository> wordRepository, Provider<WordService> wordService, Provider<AppSettings> session, Provider<CrashLogger> errorHandler, Provider<CategoryRepository> dictionaryRepository, Provider<MiscPrefs> preferences,
                                   Provider<WordPictureLoader> pictureLoader, Provider<PictureRepository> pictureProcessor, Provider<WordAudioRepository> translationRepository,
                                   Provider<Analytics> analytics) {
        this.wordRepository = wordRepository;
		this.wordService = wordService;
		this.session = session;
		this.errorHandler = errorHandler;
		this.dictionaryRepository = dictionaryRepository;
		this.preferences = preferences;
        this.pictureLoader = pictureLoader;
        this.pictureProcessor = pictureProcessor;
        this.translationRepository = translationRepository;
        this.analytics = analytics;
    }

    /**
     * Calls every provider once per invocation, so each presenter receives whatever instance each
     * provider returns at that moment.
     */
    @Override
    public AddWordPresenter get() {
		return newPresenter(wordRepository.get(), wordService.get(), session.get(), errorHandler.get(), dictionaryRepository.get(), preferences.get(), pictureLoader.get(),
				pictureProcessor.get(), translationRepository.get(), analytics.get());
	}

    public static AddWordPresenterFactory create(Provider<WordRepository> wordRepository, Provider<WordService> wordService, Provider<AppSettings> session, Provider<CrashLogger> errorHandler, Provider<CategoryRepository> dictionaryRepository,
                                                 Provider<MiscPrefs> preferences, Provider<WordPictureLoader> pictureLoader, Provider<PictureRepository> pictureProcessor, Provider<WordAudioRepository> translationRepository,
                                                 Provider<Analytics> analytics) {
        return new AddWordPresenterFactory(wordRepository, wordService, session, errorHandler, dictionaryRepository, preferences, pictureLoader, pictureProcessor, translationRepository, analytics);
	}

    /**
     * Public and static so code outside this package can build the presenter even though its
     * constructor is package-private.
     */
    public static AddWordPresenter newPresenter(WordRepository wordRepository, WordService wordService, AppSettings session, CrashLogger errorHandler, CategoryRepository dictionaryRepository, MiscPrefs preferences, WordPictureLoader pictureLoader,
                                                PictureRepository pictureProcessor, WordAudioRepository translationRepository, Analytics analytics) {
        return new AddWordPresenter(wordRepository, wordService, session, errorHandler, dictionaryRepository, preferences, pictureLoader, pictureProcessor, translationRepository, analytics);
	}
}
