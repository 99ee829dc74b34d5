/*
 * Drives the add/edit-word screen: it loads categories and existing words, saves words with their
 * pictures and audio, and plays stored audio. Text pushed by searchTranslations goes into one
 * shared PublishSubject that feeds up to three debounced streams: translation autocompletion (300
 * ms, started in attachView), picture suggestions (1500 ms, started and stopped by
 * startAutocomplete and cancelAutocomplete) and matching-word groups (1000 ms, startWordGroups).
 * Results reach the view on the main thread. Save paths write the word first, then its picture,
 * then its audio, and a picture error never fails a save. The single MediaPlayer lives until
 * destroy.
 */
package ru.prideren.englishwords.addword;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.base.DisposingPresenter;
import app.ui.LinkUtils;
import app.ui.WordPictureLoader;
import app.ui.CrashLogger;
import app.ui.WordTextUtils;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.res.DefaultValues;
import app.catalog.Language;
import util.IdGenerator;

import ru.prideren.data.entities.db.AudioEntity;
import ru.prideren.data.entities.db.Category;

import ru.prideren.data.api.word.AutocompletePlainItem;
import ru.prideren.data.api.word.AutocompleteResult;
import ru.prideren.data.api.word.SuggestPicturesResult;
import ru.prideren.data.api.word.WordService;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordAudioRepository;

import study.ImageRequest;
import study.WordWithCards;

import app.analytics.Analytics;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class AddWordPresenter extends DisposingPresenter<AddWordView> {

    private final WordRepository wordRepository;
    private final WordService wordService;
    private final AppSettings session;
    private final CrashLogger errorHandler;
    private final CategoryRepository dictionaryRepository;
    private final MiscPrefs preferences;
    /**
     * Shared source of typed queries; because it is a PublishSubject, each stream only sees text
     * pushed after it subscribed.
     */
    private final PublishSubject<String> queryRelay = PublishSubject.create();
    private final WordPictureLoader pictureLoader;
    private final PictureRepository pictureProcessor;
    private final WordAudioRepository translationRepository;
    private final Analytics analytics;
    /**
     * One player reused for every loadAudio playback; it is reset before each clip and released in
     * destroy.
     */
    private final MediaPlayer player;
    /**
     * Holds the current picture-suggestion subscription so startAutocomplete can replace it and
     * cancelAutocomplete can stop it.
     */
    private Disposable suggestDisposable;

    AddWordPresenter(WordRepository wordRepository, WordService wordService, AppSettings session, CrashLogger errorHandler, CategoryRepository dictionaryRepository, MiscPrefs preferences, WordPictureLoader pictureLoader, PictureRepository pictureProcessor, WordAudioRepository translationRepository, Analytics analytics) {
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
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flattens the response to one row per translation: a word with three translations becomes
     * three items repeating the same word, transcription and poweredBy. Null data yields an empty
     * list.
     */
    private static List<AutocompletePlainItem> toPlainItems(AutocompleteResult autocompleteResult) throws Exception {
        List<AutocompletePlainItem> items = new LinkedList<>();
        if (autocompleteResult.getData() == null) return items;
        for (AutocompleteResult.AutocompleteItem item : autocompleteResult.getData()) {
            for (AutocompleteResult.TranslationItem translation : item.getTranslations()) {
                items.add(new AutocompletePlainItem(item.getWord(), item.getTranscription(), translation.getTranslation(),
                        translation.getPartOfSpeech(), translation.getExamples(), item.getPoweredBy()));
            }
        }
        return items;
    }

    private Single<List<AutocompletePlainItem>> autocompleteWords(String query) {
        // An empty query maps straight to an empty list without a network call, which clears the
        // shown items.
        if (TextUtils.isEmpty(query)) return Single.just(Collections.emptyList());
        Language language = session.getNativeLanguage();
        // Errors are reported and then replaced by an empty list, so one failed request never
        // terminates the debounced stream built in attachView.
        return wordService.autocomplete(WordTextUtils.getEmptyString(), language.getLowerCode(), query).subscribeOn(Schedulers.io()).map(AddWordPresenter::toPlainItems).doOnError(this::onAutocompleteFailure).onErrorReturnItem(Collections.emptyList());
    }

    private void onAutocompleteFailure(Throwable error) throws Exception {
        // IOExceptions are not recorded; any other error goes to the crash logger.
        if (!(error instanceof IOException)) {
            errorHandler.recordException2(error);
        }
    }

    private CompletableSource saveWordWithOptionalPictures(ImageRequest request, boolean includePictures, Long regionId, List<AudioEntity> audios, Word word) throws Exception {
        // Picture errors are already swallowed by buildPictureSave, so the audio save runs even
        // when the picture step failed; an audio failure still fails the chain.
        return buildPictureSave(word, request, includePictures).andThen(translationRepository.saveAudiosAsync(word.getId(), regionId, audios));
    }

    @Override
    public void attachView(AddWordView view) {
        // switchMapSingle drops an in-flight request when newer text arrives, so only the latest
        // query's items are shown. doOnError plus retry clears the list and resubscribes on any
        // error that escapes autocompleteWords.
        super.attachView(view);
        // debounced autocompletion of the typed text
        addDisposable(queryRelay.debounce(300L, TimeUnit.MILLISECONDS).switchMapSingle(this::autocompleteWords).observeOn(AndroidSchedulers.mainThread()).doOnError(this::onAutocompleteError).retry().subscribe(this::showAutocompleteItems, this::onAutocompleteError));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Released after super.destroy; the presenter cannot play audio afterwards.
        player.release();
    }

    private void showAutocompleteItems(List<AutocompletePlainItem> items) throws Exception {
        getView().showAutocompleteItems(items);
    }

    private void onAutocompleteError(Throwable error) throws Exception {
        getView().showAutocompleteItems(Collections.<AutocompletePlainItem>emptyList());
    }


	private void onSaveComplete() throws Exception {
		getView().onWordSaved();
		getView().setLoading(false);
	}

	private void onAddWordError(Throwable error) throws Exception {
		errorHandler.recordException2(error);
		getView().onError(error);
		getView().setLoading(false);
	}

	/**
	 * Same as saveWordWithOptionalPictures with the picture step forced on, so a null request goes
	 * through removePictureAsync.
	 */
	private CompletableSource saveWordWithPictures(ImageRequest request, Long regionId, List<AudioEntity> audios, Word word) throws Exception {
		return buildPictureSave(word, request, true).andThen(translationRepository.saveAudiosAsync(word.getId(), regionId, audios));
	}

	void addWord(Word word, ImageRequest request, List<AudioEntity> audios, Long regionId, String categoryName) {
		// The category is stored before the save starts, so it is kept even if the save fails;
		// loadSuggestions falls back to it when given no category.
		preferences.setLastUsedCategoryForNewWord(categoryName);
		getView().setLoading(true);
		// Imports the word into the named category, then saves picture and audio for the returned
		// word; setLoading(false) runs on both the success and the error path.
		addDisposable(wordRepository.importWordAsync(word, categoryName, true)
				.flatMapCompletable((w) -> saveWordWithPictures(request, regionId, audios, w))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSaveComplete, this::onAddWordError));
	}

    void searchTranslations(String word, boolean canSkipSearch) {
        // With canSkipSearch an empty query is pushed first. For a blank word only that empty
        // query reaches the streams, and autocompletion maps it to an empty list; for a non-blank
        // word the trimmed text follows at once and the debounce lets only the later value
        // through.
        if (canSkipSearch) {
            queryRelay.onNext("");
        }
        if (!word.trim().isEmpty()) {
            queryRelay.onNext(word.trim());
        }
    }

	private void showWordAdded() throws Exception {
		getView().showWordAdded();
	}

	private void onDeleteError(Throwable error) throws Exception {
		errorHandler.recordException2(error);
		getView().onError(error);
	}

	void deleteTranslation(Word word, String categoryName) {
		// Assigns the existing word to the named category instead of importing it again; success
		// calls showWordAdded.
		addDisposable(wordRepository.assignWordToCategory(word.getId(), categoryName)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showWordAdded, this::onDeleteError));
	}

	void updateWord(Word word, ImageRequest request, List<AudioEntity> audios, Long regionId, boolean shouldUpdatePicture) {
		getView().setLoading(true);
		// Works on the word returned by copyWordAsync; the picture is only touched when
		// shouldUpdatePicture is true, and then a null request removes it.
		addDisposable(wordRepository.copyWordAsync(word).flatMapCompletable((w) -> saveWordWithOptionalPictures(request, shouldUpdatePicture, regionId, audios, w))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPicturesSaved, this::onPicturesSaveError));
	}

	private void onPicturesSaved() throws Exception {
		getView().onWordSaved();
		getView().setLoading(false);
	}

	private void onPicturesSaveError(Throwable err) throws Exception {
		errorHandler.recordException2(err);
		getView().onError(err);
		getView().setLoading(false);
	}

	/**
	 * @param categoryName category which would be selected by default
	 */
	void loadSuggestions(String categoryName) {
		// A null argument falls back to the category stored by addWord.
		final String nonEmptyCategoryName = categoryName != null ? categoryName : preferences.getLastUsedCategoryForNewWord();
		addDisposable(dictionaryRepository.loadCategoriesWithField(session.getNativeLanguage())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(c -> showTranslations(nonEmptyCategoryName, c), this::onTranslationsError));
	}

	private static Pair<Word, List<AudioEntity>> pairWordWithTranslations(Word word, List<AudioEntity> translations) throws Exception {
		return Pair.create(word, translations);
	}

	private static SuggestPicturesResult fakePictureResult() throws Exception {
		// Single placeholder picture built from fixed values; used only by the branch in
		// suggestPictures guarded by DefaultValues.falseValue.
		List<ImageRequest> request = Collections.singletonList(new ImageRequest("url", WordTextUtils.getEmptyDescription(), WordTextUtils.getEmptyDescription()));
		return new SuggestPicturesResult(true, new SuggestPicturesResult.SuggestPicturesData(request, ""), null);
	}

    void loadWord(Long wordId) {
        // The region is read once so the audio lookup and showWordDetails use the same id.
        final Long regionId = session.getRegion().getId();
        addDisposable(wordRepository.loadWordForUpdateAsync(wordId, true)
                .flatMapSingle(
                        (word) -> loadTranslationsForWord(wordId, regionId, word))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (pair) -> showWordWithTranslations(regionId, pair),
                        this::onWordLoadError));
    }

	private SingleSource<Pair<Word, List<AudioEntity>>> loadTranslationsForWord(Long wordId, final Long regionId, final Word word) throws Exception {
		// Pairs the loaded audio with the word so both reach the view in one emission.
		return translationRepository.getAudiosAsync(wordId, regionId, false, false).map((audioEntities) -> pairWordWithTranslations(word, audioEntities));
	}

	private void onWordLoadError(Throwable err) throws Exception {
		errorHandler.recordException2(err);
		getView().onError(err);
	}

	private void showTranslations(String categoryName, final List<Category> categories) throws Exception {
		// Choice rule: an exact name match wins and stops the scan; otherwise the first default
		// category seen is used; otherwise the first category. Example: [A(default), B] with "B"
		// gives B, with "C" gives A. A null name skips the scan, so the first category is taken
		// even when another one is default.
		String highlightedCategory = null;
		if (categoryName != null) {
			for (Category c : categories) {
				if (c.getName().equals(categoryName)) {
					highlightedCategory = c.getName();
					break;
				} else {
					if (highlightedCategory == null && c.isDefault()) {
						highlightedCategory = c.getName();
					}
				}
			}
		}
		if (highlightedCategory == null) {
			// Needs a non-empty list: get(0) has no other fallback.
			highlightedCategory = categories.get(0).getName();
		}
		getView().showCategories(highlightedCategory, categories);
	}

    private void showWordWithTranslations(Long regionId, Pair<Word, List<AudioEntity>> pair) throws Exception {
        // regionId is passed through as the third argument of showWordDetails.
        getView().showWordDetails(pair.first, pair.second, regionId);
    }

    private void onTranslationsError(Throwable error) throws Exception {
        errorHandler.recordException2(error);
        getView().onError(error);
    }

	void loadAudio(AudioEntity audio) {
		// Fetches the audio with its data, then plays it on the main thread; a failed fetch is
		// only recorded and the view is not told.
		addDisposable(translationRepository.findAudioAsync(audio.getId(), true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::playAudio, errorHandler::recordException2));
	}

	private void playAudio(AudioEntity audio) throws Exception {
		// Entities without bytes are skipped and nothing plays.
		if (audio.getData() == null) return;
		String base64 = Base64.encodeToString(audio.getData(), 0);
		// The bytes are handed to MediaPlayer as a base64 data URI rather than as a file.
		String source = "data:audio/mp3;base64," + base64;
		// reset returns the player to the idle state, which setDataSource requires when an earlier
		// clip left it prepared or playing.
		player.reset();
		try {
			player.setDataSource(source);
			// prepare is synchronous and runs on the main thread here, since loadAudio observes on
			// it.
			player.prepare();
			player.start();
		} catch (IOException ignored) {
		}
	}

	private CompletableSource processPicture(ImageRequest info, Word word, Bitmap bitmap) throws Exception {
		String imageUid;
		String tag = info.getType();
		// getType must be non-null. For type "user" the id comes from the bitmap; for any other
		// type it is the request's source.
		if (tag.equals("user")) {
			// user pictures get an id built from the bitmap
			imageUid = IdGenerator.fromBitmap(bitmap);
		} else {
			imageUid = info.getSource();
		}
		// A null id ends the step with nothing attached instead of failing.
		if (imageUid == null) return Completable.complete();
		return pictureProcessor.attachPictureAsync(word, tag, imageUid, bitmap);
	}

	private Completable buildPictureSave(Word word, ImageRequest imageRequest, boolean pictureChanged) {
		Completable pictureSaveSource;
		// Three outcomes: an unchanged picture does nothing, a request fetches, scales and
		// attaches the bitmap, and a null request removes the current picture.
		if (pictureChanged) {
			if (imageRequest != null) {
				// observeOn moves scaling and attaching onto the io scheduler whatever thread the
				// loader emits on.
				pictureSaveSource = pictureLoader.fetchBitmapAsync(imageRequest).observeOn(Schedulers.io()).map(LinkUtils::scaleBitmap)
						.flatMapCompletable((b) -> processPicture(imageRequest, word, b));
			} else {
				pictureSaveSource = pictureProcessor.removePictureAsync(word);
			}
		} else {
			pictureSaveSource = Completable.complete();
		}
		// Any picture error completes instead, so callers go on to the audio save.
		return pictureSaveSource.onErrorComplete();
	}

	private void showSuggestedPicture(SuggestPicturesResult result) throws Exception {
		// Shows the first suggested picture, or null when the result failed, has no data, or has a
		// null or empty picture list.
		getView().showSuggestedPicture((result.isSuccess() && result.getData() != null) && (result.getData().getPictures() != null) && (!result.getData().getPictures().isEmpty()) ? result.getData().getPictures().get(0) : null);
	}

	private void onPictureSuggestError(Throwable throwable) throws Exception {
		getView().showSuggestedPicture(null);
	}

	void startAutocomplete() {
		// Only one suggestion stream runs at a time: the previous one is disposed before a new one
		// is subscribed.
		if (suggestDisposable != null)
			suggestDisposable.dispose();
		// distinctUntilChanged skips a repeat of the last settled query, so the same text does not
		// trigger a second picture search; on error the view gets null and the stream
		// resubscribes.
		suggestDisposable = addDisposable(queryRelay.debounce(1500L, TimeUnit.MILLISECONDS).distinctUntilChanged().switchMapSingle(this::suggestPictures).observeOn(AndroidSchedulers.mainThread()).doOnError(this::onPictureSuggestError).retry().subscribe(this::showSuggestedPicture, this::onPictureSuggestError));
	}

	void cancelAutocomplete() {
		// Stops picture suggestions until startAutocomplete is called again.
		if (suggestDisposable != null) suggestDisposable.dispose();
	}

	private Single<SuggestPicturesResult> suggestPictures(String query) {
		String trimmed = query.trim();
		if (TextUtils.isEmpty(trimmed)) {
			// Blank text returns a successful empty result without a call, so the view is given
			// null.
			return Single.just(new SuggestPicturesResult(true, new SuggestPicturesResult.SuggestPicturesData(Collections.emptyList(), ""), null));
		}
		if (DefaultValues.falseValue && !TextUtils.isEmpty(WordTextUtils.getEmptyDescription())) {
			return Single.fromCallable(AddWordPresenter::fakePictureResult);
		}
		// Logged only for real network searches, after the blank and placeholder checks.
		analytics.logPixabaySearchCall();
		Single<SuggestPicturesResult> request = wordService.suggestPictures(WordTextUtils.getEmptyString(), session.getNativeLanguage().getLowerCode(), trimmed, 1, 80).subscribeOn(Schedulers.io());
		return request;
	}

    private void showWordGroups(List<WordWithCards> wordWithCardsList) throws Exception {
        // Two parallel lists: index i of words matches index i of cardLists. Words with no cards
        // are left out of both.
        List<List<Category>> cardLists = new ArrayList<>();
        List<Word> words = new ArrayList<>();
        for (WordWithCards wordWithCards : wordWithCardsList) {
            if (!wordWithCards.cards.isEmpty()) {
                cardLists.add(wordWithCards.cards);
                words.add(wordWithCards.word);
            }
        }
        getView().showWordGroups(words, cardLists);
    }

	private void onWordGroupsError(Throwable error) throws Exception {
		// On error the view gets null words with an empty card list, and the stream resubscribes
		// through retry.
		getView().showWordGroups(null, Collections.emptyList());
	}

    void startWordGroups() {
        // Each settled query is searched through switchMapSingle, so a slower earlier search is
        // dropped when newer text arrives.
        addDisposable(queryRelay.debounce(1000L, TimeUnit.MILLISECONDS)
                .switchMapSingle(wordRepository::searchWordsByTextAsync)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError(this::onWordGroupsError)
                .retry()
                .subscribe(this::showWordGroups,
                        this::onWordGroupsError));
    }

}
