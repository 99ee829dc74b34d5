package ru.prideren.englishwords.addword;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;

import l6.d_2;

import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordAudioRepository;

import w7.a_2;

import common.WordPictureLoader;
import app.ui.CrashLogger;

import analytics.Analytics;

/**
 * Builds the presenter from providers. Each get() call resolves every provider again and returns a
 * new presenter.
 */
public final class AddWordPresenterFactory implements d_2<AddWordPresenter> {
    private final a_2<WordRepository> wordRepository;
	private final a_2<WordService> wordService;
	private final a_2<AppSettings> session;
	private final a_2<CrashLogger> errorHandler;
	private final a_2<CategoryRepository> dictionaryRepository;
	private final a_2<MiscPrefs> preferences;
    private final a_2<WordPictureLoader> pictureLoader;
    private final a_2<PictureRepository> pictureProcessor;
    private final a_2<WordAudioRepository> translationRepository;
    private final a_2<Analytics> analytics;

	public AddWordPresenterFactory(a_2<WordRepository> wordRepository, a_2<WordService> wordService, a_2<AppSettings> session, a_2<CrashLogger> errorHandler, a_2<CategoryRepository> dictionaryRepository, a_2<MiscPrefs> preferences,
                                   a_2<WordPictureLoader> pictureLoader, a_2<PictureRepository> pictureProcessor, a_2<WordAudioRepository> translationRepository,
                                   a_2<Analytics> analytics) {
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

    @Override
    public AddWordPresenter get() {
		return newPresenter(wordRepository.get(), wordService.get(), session.get(), errorHandler.get(), dictionaryRepository.get(), preferences.get(), pictureLoader.get(),
				pictureProcessor.get(), translationRepository.get(), analytics.get());
	}

    public static AddWordPresenterFactory create(a_2<WordRepository> wordRepository, a_2<WordService> wordService, a_2<AppSettings> session, a_2<CrashLogger> errorHandler, a_2<CategoryRepository> dictionaryRepository,
                                                 a_2<MiscPrefs> preferences, a_2<WordPictureLoader> pictureLoader, a_2<PictureRepository> pictureProcessor, a_2<WordAudioRepository> translationRepository,
                                                 a_2<Analytics> analytics) {
        return new AddWordPresenterFactory(wordRepository, wordService, session, errorHandler, dictionaryRepository, preferences, pictureLoader, pictureProcessor, translationRepository, analytics);
	}

    /**
     * Builds a presenter from already resolved dependencies, so it can be used without providers.
     */
    public static AddWordPresenter newPresenter(WordRepository wordRepository, WordService wordService, AppSettings session, CrashLogger errorHandler, CategoryRepository dictionaryRepository, MiscPrefs preferences, WordPictureLoader pictureLoader,
                                                PictureRepository pictureProcessor, WordAudioRepository translationRepository, Analytics analytics) {
        return new AddWordPresenter(wordRepository, wordService, session, errorHandler, dictionaryRepository, preferences, pictureLoader, pictureProcessor, translationRepository, analytics);
	}
}
