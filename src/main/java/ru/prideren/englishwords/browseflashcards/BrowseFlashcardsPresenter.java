/*
 * Loads a flashcard deck for one DeckKey off the main thread, hands it to the view, and runs
 * per-word actions against the repositories. Deck building goes createSession, then prepareCards,
 * then onPrepared: the query reuses the deck's stored word ids when there are any and otherwise
 * draws a random filtered set, the resulting ids are stored again, and the start position is found
 * from the saved progress. saveProgress writes the current word id and position that findPosition
 * and showPosition later read back from the same progressStore. Each word action runs its
 * repository call on the io scheduler, returns to the main thread, and reports failures through
 * the view's onError. Two one-shot timers are each replaced when rescheduled and disposed on
 * detachView.
 */
package ru.prideren.englishwords.browseflashcards;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.catalog.WordStatus;
import app.prefs.FlashcardStatePrefs;
import app.prefs.MiscPrefs;
import app.ui.StateViewController;
import app.ui.base.DisposingPresenter;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import study.StudySession;

import app.analytics.Analytics;

import browse.BrowseFlashcardsView;

import app.browse.DeckKey;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrowseFlashcardsPresenter extends DisposingPresenter<BrowseFlashcardsView> {

    private final CategoryRepository categoryRepository;
    private final WordRepository wordRepository;
    private final MiscPrefs settings;
    private final FlashcardStatePrefs progressStore;
    private final Analytics analytics;

    private Disposable pendingTicker;
    private Disposable pendingDelay;

    BrowseFlashcardsPresenter(CategoryRepository categoryRepository, WordRepository wordRepository, MiscPrefs settings, Analytics analytics, FlashcardStatePrefs progressStore) {
        this.categoryRepository = categoryRepository;
        this.wordRepository = wordRepository;
        this.settings = settings;
        this.analytics = analytics;
        this.progressStore = progressStore;
    }

    /**
     * Returns the index in ids of the saved current word id; when that id is absent, falls back to
     * the saved position and then to 0. Example: ids [7, 3, 9] with saved id 9 gives 2; saved id 4
     * with saved position 5 gives 5.
     */
    private int findPosition(List<Long> ids, DeckKey params) {
        Long currentWordId = progressStore.getCurrentWordId(params);
        int index = 0;
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).equals(currentWordId)) {
                return i;
            }
        }
        Integer currentWordPos = progressStore.getCurrentWordPos(params);
        if (currentWordPos != null) {
            return currentWordPos;
        } else {
            return index;
        }
    }

    @Override
    public void detachView(boolean viewRecreating) {
        super.detachView(viewRecreating);
        disposeTimers();
    }

    void buildFlashcards(List<String> requestedCategories, boolean userSelectedCategoriesOnly, List<WordStatus> selectedStatuses, DeckKey params) {
        // The progress state is shown before subscribing, and doFinally switches back to content
        // on both success and error.
        getView().showSwipeHint(StateViewController.ViewState.Progress);

        // Single.defer makes createSession, and the preference reads inside it, run at
        // subscription time on the io thread rather than on the caller's thread; prepareCards also
        // runs on io before the result moves to the main thread.
        addDisposable(
                Single.defer(() -> createSession(params, selectedStatuses, requestedCategories, userSelectedCategoriesOnly))
                        .map(cards -> prepareCards(params, cards))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> getView().showSwipeHint(StateViewController.ViewState.Content))
                        .subscribe(it -> onPrepared(params, it), this::handleError)
        );
    }

    void showPosition(DeckKey params) {
        // Only moves the view when a position was saved; the value is passed on as stored.
        Integer currentWordPos = progressStore.getCurrentWordPos(params);
        if (currentWordPos != null) {
            getView().showCardAt(currentWordPos);
        }
    }

    void saveProgress(StudySession studySession, int index, DeckKey params) {
        // The word id is written only for a non-null session, but the position is always written,
        // so a null session leaves the older id beside the new position; findPosition prefers the
        // id when it is still in the deck.
        if (studySession != null) {
            progressStore.setCurrentWordId(studySession.getWord().getId(), params);
        }
        progressStore.setCurrentWordPos(index, params);
    }

    void scheduleTicker(long wait) {
        // Disposing the previous timer keeps at most one reset pending; wait is in milliseconds
        // and the callback runs on the main thread.
        if (pendingTicker != null) {
            pendingTicker.dispose();
        }
        pendingTicker = Observable.timer(wait, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p1 -> getView().resetCards(), e -> getView().onError(e));
    }

    void disposeTimers() {
        // Fields are nulled so a later schedule call does not dispose an already released timer
        // again.
        if (pendingDelay != null) {
            pendingDelay.dispose();
            pendingDelay = null;
        }
        if (pendingTicker != null) {
            pendingTicker.dispose();
            pendingTicker = null;
        }
    }

    void scheduleDelayed(long wait) {
        // Same replace-then-schedule pattern as scheduleTicker, but the timer ends in
        // onCardsEmpty.
        if (pendingDelay != null) {
            pendingDelay.dispose();
        }
        pendingDelay = Observable.timer(wait, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p1 -> getView().onCardsEmpty(), e -> getView().onError(e));
    }

    void submitAnswer(StudySession studySession, String answer) {
        // Without a word nothing is sent and the loading state is never shown.
        if(studySession == null || studySession.getWord() == null) {
            return;
        }
        getView().setLoading(true);
        addDisposable(
                wordRepository.assignWordToCategory(studySession.getWord().getId(), answer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> getView().setLoading(false))
                        .subscribe(() -> showAnswer(studySession, answer), this::handleReviewError)
        );
    }

    void reloadWord(Long wordId, List<String> ids) {
        addDisposable(
                wordRepository.findWordsWithFilterAsync(true, true, Collections.singletonList(wordId), null, ids, true, WordRepository.SearchOrder.NONE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> applyWord(it), this::handleFlagError)
        );
    }

    void updateStatus(StudySession studySession, int status) {
        if (studySession == null || studySession.getWord() == null) {
            return;
        }
        getView().setLoading(true);

        addDisposable(
                wordRepository.refreshWordCategoriesAsync(studySession.getWord().getId(), studySession.getReviewCards())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> getView().setLoading(false))
                        .subscribe(() -> handleResult(status, studySession), this::handleStatusError)
        );
    }

    void resetProgress(StudySession studySession) {
        if (studySession == null || studySession.getWord() == null) {
            return;
        }
        getView().setLoading(true);

        addDisposable(
                wordRepository.loadWordWithCategoriesAsync(studySession.getWord().getId(), false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> getView().setLoading(false))
                        .subscribe(word -> showReviewDone(studySession, word), this::handleResetError)
        );
    }

    void loadWordData(StudySession studySession) {
        // Unlike the other actions there is no null check, so the session and its review cards
        // must be present.
        addDisposable(
                categoryRepository.loadCategoriesByIds(studySession.getReviewCards())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(categories -> getView().showWordMenu(studySession, categories), this::handleLoadError)
        );
    }

    void showTutorialOnce() {
        // show tip only once
        if (!settings.isPictureLimitFirstDisplayTracked()) {
            // The flag is stored before logging, so the analytics event is sent at most once for
            // as long as the flag stays set.
            settings.setPictureLimitFirstDisplayTracked(true);
            analytics.logPictureLimitShownFirstTime();
        }
    }

    private void applyWord(List<StudySession> cards) {
        if (!cards.isEmpty()) {
            getView().onWordUpdated(cards.get(0));
        }
    }

    private void handleLoadError(Throwable error) {
        getView().onError(error);
    }

    private void handleError(Throwable error) {
        getView().onError(error);
    }

    private void handleFlagError(Throwable error) {
        getView().onError(error);
    }

    private void showAnswer(StudySession studySession, String result) {
        getView().onWordCopied(studySession.getWord(), result);
    }

    private void handleResult(int result, StudySession studySession) {
        // A status of 1 shows the import error and leaves the card as is; any other value
        // refreshes the card.
        if (result == 1) {
            getView().showImportError();
        } else {
            getView().updateWordCard(studySession);
        }
    }

    private void showReviewDone(StudySession studySession, Word word) {
        // The session object is changed in place, so every holder of this same session sees the
        // reloaded word.
        studySession.setWord(word);
        getView().onWordReset(studySession);
    }

    private void handleResetError(Throwable error) {
        getView().onError(error);
    }

    private void handleReviewError(Throwable t) {
        getView().onError(t);
    }

    private void handleStatusError(Throwable t) {
        getView().onError(t);
    }

    private void onPrepared(DeckKey params, Pair<List<StudySession>, List<Long>> prepared) {
        List<StudySession> studySession = prepared.first;
        List<Long> ids = prepared.second;
        // An empty deck clears the stored state for this DeckKey before reporting the error; a
        // non-empty deck opens at the position findPosition derives from the ids.
        if (studySession.isEmpty()) {
            progressStore.clear(params);
            getView().showImportError();
        } else {
            getView().showWords(studySession, findPosition(ids, params));
        }
    }

    private Pair<List<StudySession>, List<Long>> prepareCards(DeckKey params, List<StudySession> cards) throws Exception {
        // loaded word ids are stored so the same cards are loaded next time
        List<Long> ids = new ArrayList<>(cards.size());
        for (StudySession card : cards) {
            ids.add(card.getWord().getId());
        }
        progressStore.setLoadedWordIds(ids, params);
        return Pair.create(cards, ids);
    }

    private SingleSource<List<StudySession>> createSession(DeckKey params, List<WordStatus> selectedStatuses, List<String> loadedCategories, boolean userSelectedCategoriesOnly) throws Exception {
        // With no stored ids the deck is a random draw filtered by status; with stored ids, for
        // example [12, 5], the status filter is dropped and those words come back in the order 12,
        // 5.
        List<Long> loadedWordIds = progressStore.getLoadedWordIds(params);
        if (loadedWordIds.isEmpty()) {
            return wordRepository.findWordsWithFilterAsync(true, true, null, selectedStatuses, loadedCategories,
                    userSelectedCategoriesOnly, WordRepository.SearchOrder.RANDOM);
        } else {
            return wordRepository.findWordsWithFilterAsync(true, true, loadedWordIds, null, loadedCategories,
                    userSelectedCategoriesOnly, WordRepository.SearchOrder.WORD_IDS_PASSED);
        }
    }
}
