/*
 * Shows a swipeable pager of study cards that the presenter builds from the categories, statuses
 * and display flags in the launch intent, and speaks words as cards come into view. The activity
 * serves the presenter's view callbacks (showWords, onWordUpdated, onWordReset and others), while
 * WordCardActionListener sends card events back into it. In hands-free mode, the end of each
 * spoken side asks the presenter to schedule the next step. handsFreeFinished then decides whether
 * a step runs, whether the screen stays on and whether Start or Stop is shown. The last pager page
 * is a finish page: progress counts leave it out, and reaching it ends hands-free. If the screen
 * is left while hands-free runs, BrowseFlashcardsService is started with a copy of the launch
 * intent, and it is stopped again in the next onStart.
 */
package ru.prideren.englishwords.browseflashcards;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import valterex.WordStatusResources;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.prefs.AppSettings;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.ui.DialogUtils;
import app.ui.ProgressDialogHelper;
import app.ui.RobotoTypefaces;
import app.ui.SpeechPlayer;
import app.ui.StateViewController;
import app.ui.ViewAnimations;
import app.ui.WordPictureLoader;

import app.catalog.WordStatus;

import study.StudySession;

import ru.prideren.data.entities.db.Category;

import app.browse.DeckKey;

import app.analytics.Analytics;

import cards.CardDisplayOptions;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.widget.AnimatedProgressView;
import ru.prideren.englishwords.widget.WordCardView;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

import browse.BrowseFlashcardsView;

public class BrowseFlashcardsActivity extends BaseMvpActivity<BrowseFlashcardsView, BrowseFlashcardsPresenter> implements BrowseFlashcardsView {

    /**
     * Injected fields are package-private, and WordCardActionListener reads settings, ttsPlayer
     * and wordTracker directly.
     */
    @Inject
    AppSettings settings;
    @Inject
    RobotoTypefaces typefaces;
    @Inject
    SpeechPlayer ttsPlayer;
    @Inject
    WordPictureLoader pictureLoader;
    @Inject Analytics wordTracker;
    /**
     * Not injected: set from the "hands_free_mode" extra in onCreate. MANUAL gives the
     * previous/next buttons, while any other value gives the start/stop pair. HANDS_FREE also
     * enables the auto-advance chain. Package-private because WordCardActionListener checks it.
     */
    DeckKey handsFreeMode;
    @Inject
    CardDisplayOptions wordColors;
    private CardsListPagerView cardsPager;
    private Toolbar toolbar;
    private ProgressDialogHelper loadingIndicator;
    private StateViewController tutorialHelper;
    private AnimatedProgressView progressBar;
    private TextView progressTitle;

    private List<String> categoryIds;
    /**
     * Read from the launch extras in onCreate, with defaults false, true and false in the order
     * declared.
     */
    private boolean hideTranslation, foreignWordFirst, autoTts;
    /**
     * Both default to 2000 ms when the extras are absent. The translation delay follows the side
     * spoken first and the swipe delay follows the side spoken second (see autoAdvanceForward).
     */
    private long handsFreeTranslationDelayMillis, handsFreeSwipeDelayMillis;
    private View nextButton, previousButton, startButton, stopButton;
    // Set once the first auto-play has been delayed; later plays start immediately.
    private boolean swipePending = false;
    /**
     * True once hands-free has stopped, whether by the Stop button, a card interaction, onPause or
     * reaching the finish page. Each auto-advance step and the keep-screen-on flag check it.
     */
    private boolean handsFreeFinished = false;
    /**
     * Set when onPause interrupts a running hands-free session, so that onStop starts
     * BrowseFlashcardsService; cleared in onStart.
     */
    private boolean pausedInHandsFree = false;
    /**
     * Set just before the report or edit screen opens, so that leaving for them does not start the
     * service in onStop; cleared in onStart.
     */
    private boolean launchingEditor = false;

    /**
     * Packs the launch options into extras that onCreate reads back. Lists are copied into
     * ArrayList because putExtra needs a Serializable value. Mind the pairing: wordFirst is stored
     * under "hide_translation" and mode under "foreign_word_first". The two delays are ints and
     * are read back with getIntExtra.
     */
    public static Intent newIntent(Context context, List<String> ids, boolean wordFirst, boolean mode,
                                   List<WordStatus> statusFilter,
                                   boolean autoTts, int handsFreeTranslationDelayMillis,
                                   int handsFreeSwipeDelayMillis, DeckKey handsFreeMode) {
        Intent intent = new Intent(context, BrowseFlashcardsActivity.class);
        intent.putExtra("category_ids", new ArrayList<>(ids));
        intent.putExtra("hide_translation", wordFirst);
        intent.putExtra("foreign_word_first", mode);
        intent.putExtra("word_statuses", new ArrayList<>(statusFilter));
        intent.putExtra("auto_tts", autoTts);
        intent.putExtra("hands_free_translation_delay_millis", handsFreeTranslationDelayMillis);
        intent.putExtra("hands_free_swipe_delay_millis", handsFreeSwipeDelayMillis);
        intent.putExtra("hands_free_mode", handsFreeMode);
        return intent;
    }

    /**
     * Built during field initialisation with this. The listener's constructor only stores the
     * reference, so nothing is called on the activity before onCreate.
     */
    private final WordCardView.CardActions cardActionListener = new WordCardActionListener(this);

    /**
     * Per-card swipe hooks: swiping is enabled only while hideTranslation is set, and starting
     * progress calls the presenter's showTutorialOnce.
     */
    private final WordCardView.ProgressControl cardSwipeListener = new WordCardView.ProgressControl() {

        @Override
        public void startProgress() {
            getPresenter().showTutorialOnce();
        }

        @Override
        public boolean isProgressActive() {
            return true;
        }

        @Override
        public void finishProgress() {

        }

        @Override
        public void setProgressEnabled(boolean isLocked) {

        }

        @Override
        public boolean isSwipeEnabled() {
            return hideTranslation;
        }

        @Override
        public void onNextStep() {
            cardsPager.moveToPrevious();
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public void onPreviousStep() {
            cardsPager.moveToNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_browse_flashcards);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(ViewIds.browse_flashcards_app_bar);
        this.toolbar = (Toolbar) findViewById(ViewIds.word_toolbar);
        setSupportActionBar(toolbar);
        progressTitle = (TextView) findViewById(ViewIds.words_progress_title);
        progressBar = (AnimatedProgressView) findViewById(ViewIds.words_progress_bar);
        autoTts = getIntent().getBooleanExtra("auto_tts", false);
        hideTranslation = getIntent().getBooleanExtra("hide_translation", false);
        foreignWordFirst = getIntent().getBooleanExtra("foreign_word_first", true);
        // Unchecked cast; newIntent stored this extra as an ArrayList.
        categoryIds = (List<String>) getIntent().getSerializableExtra("category_ids");
        handsFreeMode = (DeckKey) getIntent().getSerializableExtra("hands_free_mode");
        handsFreeTranslationDelayMillis = getIntent().getIntExtra("hands_free_translation_delay_millis", 2000);
        handsFreeSwipeDelayMillis = getIntent().getIntExtra("hands_free_swipe_delay_millis", 2000);
        loadingIndicator = new ProgressDialogHelper(this);
        tutorialHelper = new StateViewController(this,
                ViewIds.words_pager,
                ViewIds.browse_flashcards_progress, -1);
        cardsPager = (CardsListPagerView) findViewById(ViewIds.words_pager);
        cardsPager.setupAdapter(settings, pictureLoader, wordColors,
                typefaces, cardActionListener, cardSwipeListener);
        cardsPager.setShowForeignWordFirst(foreignWordFirst);
        FrameLayout bottomPanel = (FrameLayout) findViewById(ViewIds.browse_flashcards_bottom_container);
        applyInsets((topInset, bottomInset) -> applyWindowPadding(appBarLayout,
                bottomPanel,
                topInset,
                bottomInset));
        // Every page change goes through showWordAt, which updates progress, audio, the saved
        // position and hands-free completion.
        cardsPager.setPageChangeListener((position, wordCount, word) -> showWordAt(position, wordCount, word));
        // Closing from the pager returns RESULT_OK to the caller.
        cardsPager.setOnCloseClickListener(() -> finishWithResult());
        nextButton = findViewById(ViewIds.review_btn_next);
        previousButton = findViewById(ViewIds.review_btn_previous);
        startButton = findViewById(ViewIds.review_btn_start);
        stopButton = findViewById(ViewIds.review_btn_stop);
        nextButton.setOnClickListener(this::showNextCard);
        previousButton.setOnClickListener(this::showPreviousCard);
        // The pager, its adapter and its listeners are all in place before buildFlashcards is
        // called, so the presenter's callbacks find them ready.
        getPresenter().buildFlashcards(categoryIds, hideTranslation,
                (List<WordStatus>) getIntent().getSerializableExtra("word_statuses"), handsFreeMode);
        startButton.setOnClickListener(this::onResumeClicked);
        stopButton.setOnClickListener(this::onStopHandsFree);
        // Sets the keep-screen-on flag once before any page change has happened.
        updateKeepScreenOn();
    }

    /**
     * The top inset pads the app bar and the bottom inset pads the bottom panel, each on one side
     * only.
     */
    private static void applyWindowPadding(AppBarLayout appBarLayout, FrameLayout bottomPanel,
                                           int topInset, int bottomInset) {
        appBarLayout.setPadding(0, topInset, 0, 0);
        bottomPanel.setPadding(0, 0, 0, bottomInset);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void showNextCard(View v) {
        cardsPager.moveToNext();
    }

    private void showPreviousCard(View v) {
        cardsPager.moveToPrevious();
    }

    private void onResumeClicked(View v) {
        resumeHandsFree();
    }

    private void onStopHandsFree(View v) {
        stopHandsFreeMode();
    }

    /**
     * Speaks the new card when the foreign side comes first, the translation is visible, or
     * hands-free is on. The foreign flag is true in manual mode or with foreignWordFirst, so
     * hands-free with the translation first speaks the translation side. Progress is saved even
     * when word is null.
     */
    private void showWordAt(int position, int wordCount, @Nullable StudySession word) {
        updateProgress(position, wordCount);
        if (word != null) {
            if (foreignWordFirst || !hideTranslation || handsFreeMode == DeckKey.HANDS_FREE) {
                speakWordWithDelay(word.getWord(), handsFreeMode == DeckKey.MANUAL
                        || foreignWordFirst);
            }
        }
        getPresenter().saveProgress(word, position, handsFreeMode);
        // Reaching the last index, the finish page, ends hands-free only once. Timers are disposed
        // and the buttons are updated before handsFreeFinished is set, so updateNavButtons takes
        // the stop-button branch and hides it, because position is not below wordCount - 1.
        if (handsFreeMode == DeckKey.HANDS_FREE && !handsFreeFinished &&
                position == wordCount - 1) {
            getPresenter().disposeTimers();
            updateNavButtons(position, wordCount);
            handsFreeFinished = true;
            updateKeepScreenOn();
        } else {
            updateKeepScreenOn();
            updateNavButtons(position, wordCount);
        }
    }

    /**
     * Manual mode fades previous/next at the ends: with 5 pages, position 0 hides previous and
     * position 4 hides next. In hands-free only one button is touched: Start once finished, Stop
     * while running, and either is hidden on the finish page.
     */
    private void updateNavButtons(int currentPos, int wordCount) {
        if (handsFreeMode == DeckKey.MANUAL) {
            setViewVisibleAnimated(previousButton, currentPos > 0);
            setViewVisibleAnimated(nextButton, currentPos < wordCount - 1);
        } else {
            if (handsFreeFinished) {
                setViewVisibleAnimated(startButton, currentPos < wordCount - 1);
            } else {
                setViewVisibleAnimated(stopButton, currentPos < wordCount - 1);
            }
        }
    }

    /**
     * The last page shows the finish title, and other pages count words without it. For example,
     * itemCount 11 at position 0 formats 1 and 10. The bar runs from 1 to 11 of 11, so it fills on
     * the finish page.
     */
    private void updateProgress(int pos, int itemCount) {
        if (pos == itemCount - 1) {
            progressTitle.setText(StringIds.review_finish_title);
        } else {
            progressTitle.setText(getString(StringIds.word_n_of_m,
                    pos + 1, itemCount - 1));
        }
        progressBar.setProgress(pos + 1, itemCount, false);
    }

    /**
     * The flag sits on the toolbar, and a visible view in the window is enough to keep the screen
     * on. It is true only while hands-free runs and the pager is before its last page.
     */
    private void updateKeepScreenOn() {
        this.toolbar.setKeepScreenOn(handsFreeMode == DeckKey.HANDS_FREE && !handsFreeFinished &&
                cardsPager.getCurrentPos() < cardsPager.getItemCount() - 1);
    }

    /**
     * Fades over 300 ms; a hidden view becomes INVISIBLE, so it keeps its layout space and the
     * other buttons don't shift.
     */
    private void setViewVisibleAnimated(View v, boolean visible) {
        ViewAnimations.fadeVisibilityTo(v, visible, 300L, View.INVISIBLE);
    }

    /**
     * Advances the pager one page when the presenter reports no cards.
     */
    @Override
    public void onCardsEmpty() {
        cardsPager.moveToNext();
    }

    @Override
    public void showImportError() {
        // Pressing OK and dismissing the dialog both finish the activity, so either way out of the
        // error closes the screen.
        DialogUtils.showMessageDialogWithDismiss(getString(StringIds.error),
                getString(StringIds.import_words_error_title),
                getString(StringIds.common_ok), (dialog, which) -> finishOnDialog(dialog, which),
                dialog -> finishOnDismiss(dialog), this);
    }

    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }

    private void finishOnDialog(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void showCardAt(int position) {
        cardsPager.scrollTo(position);
    }

    @Override
    public void setLoading(boolean loading) {
        loadingIndicator.setShowing(loading);
    }

    @Override
    public void onWordCopied(Word word, String copied) {
        ToastHelper.showShortResToast(StringIds.word_dialog_notification_copied, this);
    }

    @Override
    public void resetCards() {
        cardsPager.removeCurrentWord();
    }

    /**
     * Reset is offered only when the word's status is not NEW, and report-mistake only when
     * hasUnlearned is true. Copy, edit and remove are always added. The category chosen in the
     * copy action is passed to markWordLearned.
     */
    @Override
    public void showWordMenu(StudySession word, List<Category> categories) {
        Word w = word.getWord();
        ActionsDialogBuilder menuBuilder = new ActionsDialogBuilder(this);
        if (word.getWord().getStatusEnum() != WordStatus.NEW) {
            menuBuilder.addResetStatusAction(() -> resetWordProgress(w, word));
        }
        menuBuilder.addCopyAction(categories, settings.getNativeLanguage(), categoryId -> markWordLearned(w, word, categoryId));
        if (word.hasUnlearned()) {
            menuBuilder.addReportMistakeAction(() -> reportWordMistake(w));
        }
        menuBuilder.addEditAction(() -> editWord(w))
                .addRemoveAction(() -> confirmRemoveWord(w, word))
                .show(settings.getNativeLanguage());
    }

    @Override
    public void showSwipeHint(StateViewController.ViewState state) {
        tutorialHelper.setState(state);
    }

    @Override
    public void updateWordCard(StudySession word) {
        // Hiding the keyboard is posted to the pager, so it runs after the current UI-thread
        // message that handles the removal.
        cardsPager.removeWord(word);
        cardsPager.post(() -> hideKeyboard());
    }

    /**
     * Logs the copy, then forwards the session and the chosen category id, which arrives as
     * answer, to the presenter's submitAnswer.
     */
    private void markWordLearned(Word word, StudySession source, @Nullable String answer) {
        wordTracker.logCopyToMyWords(WordStatusResources.getStatusKey(word));
        getPresenter().submitAnswer(source, answer);
    }

    /**
     * Speaks either the foreign word or its native-language translation. autoTtsAllowed is logged
     * and passed inverted as the fourth speakWithOptions argument. A completion callback is
     * attached only while hands-free runs: the foreign side then leads to autoAdvanceForward and
     * the translation to autoAdvanceBackward. Package-private for WordCardActionListener.
     */
    final void playWordAudio(Word word, boolean foreign, boolean autoTtsAllowed) {
        wordTracker.logWordListen(WordStatusResources.getStatusKey(word), autoTtsAllowed);
        if (foreign) {
            ttsPlayer.speakWithOptions(word.getWord(), word.getId(), true,
                    !autoTtsAllowed, handsFreeMode == DeckKey.HANDS_FREE &&
                            !handsFreeFinished ? () -> {
                        autoAdvanceForward();
                    } : null);
        } else {
            ttsPlayer.speakWithOptions(settings.getNativeLanguage().getTranslation(word),
                    word.getId(), false,
                    !autoTtsAllowed, handsFreeMode == DeckKey.HANDS_FREE &&
                            !handsFreeFinished ? () -> {
                        autoAdvanceBackward();
                    } : null);
        }
    }

    /**
     * Restarts hands-free from the current card by speaking its first side with the autoTts
     * setting. The buttons are swapped directly, with alpha set to 1, rather than through the 300
     * ms fade.
     */
    private void resumeHandsFree() {
        handsFreeFinished = false;
        StudySession current = cardsPager.getCurrentWord();
        if (current != null) {
            playWordAudio(current.getWord(), foreignWordFirst, autoTts);
        }
        startButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        stopButton.setAlpha(1);
        updateKeepScreenOn();
    }

    /**
     * Does nothing outside HANDS_FREE. Otherwise it marks hands-free finished, disposes the
     * presenter's timers so no scheduled step fires, and shows Start instead of Stop. Card
     * interactions and onPause call it even when hands-free is already stopped, and repeating it
     * leaves the same state.
     */
    final void stopHandsFreeMode() {
        if (handsFreeMode == DeckKey.HANDS_FREE) {
            handsFreeFinished = true;
            getPresenter().disposeTimers();
            startButton.setVisibility(View.VISIBLE);
            startButton.setAlpha(1);
            stopButton.setVisibility(View.INVISIBLE);
            updateKeepScreenOn();
        }
    }

    /**
     * Runs when the foreign side finishes speaking. The flag is checked again because hands-free
     * may have stopped during speech. Example at default delays with foreignWordFirst: the foreign
     * word ends and the ticker is scheduled after 2000 ms. The translation ends later,
     * autoAdvanceBackward runs, and the swipe is scheduled after 2000 ms.
     */
    private void autoAdvanceForward() {
        if (handsFreeFinished) {
            return;
        }
        if (foreignWordFirst) {
            getPresenter().scheduleTicker(handsFreeTranslationDelayMillis);
        } else {
            getPresenter().scheduleDelayed(handsFreeSwipeDelayMillis);
        }
    }

    /**
     * Mirror of autoAdvanceForward for the translation side: if the translation came first, the
     * ticker is scheduled with the translation delay; otherwise the swipe delay is used.
     */
    private void autoAdvanceBackward() {
        if (handsFreeFinished) {
            return;
        }
        if (!foreignWordFirst) {
            getPresenter().scheduleTicker(handsFreeTranslationDelayMillis);
        } else {
            getPresenter().scheduleDelayed(handsFreeSwipeDelayMillis);
        }
    }

    /**
     * Target of the delayed post in speakWordWithDelay; it always passes autoTtsAllowed as true.
     */
    private void playWordFromCallback(Word word, boolean foreign) {
        playWordAudio(word, foreign, true);
    }

    /**
     * Speech is stopped on every pause. A running hands-free session is also stopped and flagged
     * for onStop.
     */
    @Override
    public void onPause() {
        ttsPlayer.stopAll();
        if (handsFreeMode == DeckKey.HANDS_FREE && !handsFreeFinished) {
            pausedInHandsFree = true;
            stopHandsFreeMode();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause stops any running session, so handsFreeFinished is true after an interruption.
        // This replay therefore happens only when hands-free was never stopped, as on the first
        // resume after onCreate.
        if (handsFreeMode == DeckKey.HANDS_FREE && !handsFreeFinished) {
            StudySession currentWord = cardsPager.getCurrentWord();
            if (currentWord != null) {
                playWordAudio(currentWord.getWord(), foreignWordFirst, autoTts);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.showMessageDialog(getString(StringIds.error), e.getLocalizedMessage(),
                getString(android.R.string.ok), null, this);
    }

    /**
     * A service started by an earlier onStop is stopped on return, and in hands-free mode the
     * presenter's showPosition is called.
     */
    @Override
    protected void onStart() {
        super.onStart();
        launchingEditor = false;
        pausedInHandsFree = false;
        stopService(new Intent(this, BrowseFlashcardsService.class));
        if (handsFreeMode == DeckKey.HANDS_FREE) {
            getPresenter().showPosition(handsFreeMode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Starts the service only when the pause interrupted hands-free, the edit or report screen
        // is not being opened, and the activity is not finishing. The clone keeps every launch
        // extra. FLAG_ACTIVITY_SINGLE_TOP lets an instance already at the top of the task receive
        // the intent instead of a new one being created.
        if (pausedInHandsFree && !launchingEditor && !isFinishing()) {
            Intent oldIntent = getIntent();
            Intent intent = (Intent) oldIntent.clone();
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startService(BrowseFlashcardsService.openAppIntent(this, intent));
        }
    }

    private void reportWordMistake(Word word) {
        wordTracker.logReportMistake(WordStatusResources.getStatusKey(word));
        launchingEditor = true;
        startActivity(ReportWordMistakeActivity.createIntent(this, word.getWord(),
                settings.getNativeLanguage().getTranslation(word)));
    }

    private void editWord(Word word) {
        wordTracker.logWordEditOpen(WordStatusResources.getStatusKey(word));
        launchingEditor = true;
        // Request code 1 is matched in onActivityResult to reload the edited word.
        startActivityForResult(EditWordActivity.createEditIntent(this, word),
                1);
    }

    /**
     * getSystemService may return null; then no keyboard is requested.
     */
    final void showKeyboard(EditText textEdit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(textEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // The progress bar is used only for its window token.
        inputManager.hideSoftInputFromWindow(progressBar.getWindowToken(), 0);
    }

    private void removeWordConfirmed(Word w, StudySession wordToRemove, DialogInterface dialog, int which) {
        wordTracker.logWordRemove(WordStatusResources.getStatusKey(w));
        // itemCount - 1 is the word count without the finish page, the same total updateProgress
        // shows.
        getPresenter().updateStatus(wordToRemove, cardsPager.getItemCount() - 1);
    }

    private void confirmRemoveWord(Word w, StudySession wordToRemove) {
        // The removal runs only on Yes; the cancel button has no listener.
        DialogUtils.showDialogWithNegative(null,
                getString(StringIds.word_dialog_action_remove_confirmation),
                getString(StringIds.btn_yes),
                getString(StringIds.common_cancel),
                (dialog, which) -> removeWordConfirmed(w, wordToRemove, dialog, which),
                null,
                this);
    }

    private void resetWordProgress(Word w, StudySession wordToReset) {
        wordTracker.logResetProgressWord(WordStatusResources.getStatusKey(w));
        getPresenter().resetProgress(wordToReset);
    }

    /**
     * Does nothing unless autoTts is set. The first qualifying play, when the translation is
     * visible or hands-free runs, is delayed 500 ms on the pager and sets swipePending; every
     * later play is immediate. In manual mode with hideTranslation, the delayed branch is never
     * taken.
     */
    final void speakWordWithDelay(Word word, boolean foreign) {
        if (autoTts) {
            if (!swipePending && (!hideTranslation || handsFreeMode == DeckKey.HANDS_FREE)) {
                cardsPager.postDelayed(() -> {
                    playWordFromCallback(word, foreign);
                }, 500);
                swipePending = true;
            } else {
                playWordAudio(word, foreign, true);
            }
        }
    }

    @Override
    public void onWordReset(StudySession word) {
        ToastHelper.showShortResToast(StringIds.word_dialog_notification_reset, this);
        cardsPager.removeWord(word);
    }

    @Override
    public void onWordUpdated(StudySession word) {
        // Adds the card back, then refreshes progress and buttons from the pager's own position
        // and count.
        cardsPager.addWord(word);
        updateProgress(cardsPager.getCurrentPos(), cardsPager.getItemCount());
        updateNavButtons(cardsPager.getCurrentPos(), cardsPager.getItemCount());
    }

    @Override
    public void showWords(List<StudySession> words, int position) {
        cardsPager.setWords(words);
        // Progress and buttons are read back from the pager after scrollTo rather than taken from
        // position.
        cardsPager.scrollTo(position);
        updateProgress(cardsPager.getCurrentPos(), cardsPager.getItemCount());
        updateNavButtons(cardsPager.getCurrentPos(), cardsPager.getItemCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the edit screen is handled. A result without data is ignored,
        // and a missing "word_id" gives -1, which is still passed to reloadWord.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    long wordId = data.getLongExtra("word_id", -1L);
                    getPresenter().reloadWord(wordId, categoryIds);
                }
                break;
        }
    }

}
