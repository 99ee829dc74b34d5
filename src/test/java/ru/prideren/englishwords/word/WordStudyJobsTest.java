package ru.prideren.englishwords.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.catalog.WordStatus;
import app.prefs.AppSettings;
import app.prefs.RateAppPrefs;
import app.res.ViewIds;
import goal.RatingFragment;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.word.activity.WordActivity;
import study.StudyMode;
import valterex.WordCardViewHolder;

/**
 * Study jobs through WordActivity as the app starts it: the app's DI, presenters and the real
 * database. The test stores what a user has after onboarding (native language, "food" selected).
 */
@RunWith(RobolectricTestRunner.class)
public class WordStudyJobsTest {
    private AppDatabase database;
    private ActivityController<WordActivity> controller;
    /** What would end the app: errors that reach the main thread's uncaught-exception handler. */
    private final List<Throwable> crashes = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        // Errors reaching this thread's handler are collected instead of ending the run. tearDown
        // then fails the test on any of them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        database = JobRig.provided("appDatabase");
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        JobRig.<CategoryRepository>provided("categoryRepository")
                .setSelectedCategories(Collections.singletonList("food")).blockingAwait();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is destroyed before the check, so errors thrown while closing also
            // count.
            controller.pause().stop().destroy();
        }
        // List equality, so any collected error fails and is listed in the message.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void learnNewWordsWithSwipeCards() {
        WordSwipeFragment fragment = open(StudyMode.NEW_ONLY);
        Word first = awaitWord(fragment, null);
        assertEquals(WordStatus.NEW, first.getStatusEnum());
        assertEquals(first.getWord(), fragment.getWordHolder().wordText.getText().toString());

        // "know" on a NEW word (the left button while swipes are not inverted): already known, not scheduled
        fragment.getWordHolder().swipeLeftButton.performClick();
        waitFor(() -> stored(first).getStatusEnum() == WordStatus.ALREADY_KNOWN);
        // A null offset means the word is not scheduled to come back.
        assertNull(stored(first).getOffsetToNextDisplay());

        // "don't know" on the next NEW word: in progress, shown again in 30 s
        Word second = awaitWord(fragment, first);
        fragment.getWordHolder().swipeRightButton.performClick();
        waitFor(() -> stored(second).getStatusEnum() == WordStatus.NEW_IN_PROGRESS);
        // The offset is in seconds: 30 means shown again 30 s later.
        assertEquals(Long.valueOf(30L), stored(second).getOffsetToNextDisplay());
    }

    @Test
    public void reviewDueWords() {
        Word due = learnedTwoHoursAgo();
        WordSwipeFragment fragment = open(StudyMode.REVIEW_ONLY);
        assertEquals(due.getId(), awaitWord(fragment, null).getId());

        // Seconds, taken before the click, so the stored time must be at or after it.
        long before = System.currentTimeMillis() / 1000L;
        fragment.getWordHolder().swipeLeftButton.performClick();
        waitFor(() -> stored(due).getCountRepeated() == 1);
        // the first repeat of a learned word: next review in 3 h, counted from now
        assertEquals(WordStatus.LEARNED, stored(due).getStatusEnum());
        // 10800 s = 3 h.
        assertEquals(Long.valueOf(10800L), stored(due).getOffsetToNextDisplay());
        assertTrue(stored(due).getTsLastDisplayed() >= before);
    }

    @Test
    public void reviewProgressCountsTodaysReviews() {
        // Four due words, so a fourth card still comes after three reviews.
        for (Word word : database.getWordDao().queryRaw(
                " WHERE T.ID IN (SELECT WORD_ID FROM WORD_CATEGORY WHERE CATEGORY_ID = ?) LIMIT 4", "food")) {
            word.setStatus(WordStatus.LEARNED);
            // Shown 7200 s ago with a 1800 s offset, so the word was due 5400 s (90 min) ago.
            word.setTsLastDisplayed(System.currentTimeMillis() / 1000L - 7200L);
            word.setOffsetToNextDisplay(1800L);
            database.getWordDao().update(word);
        }
        WordSwipeFragment fragment = open(StudyMode.REVIEW_ONLY);
        Word shown = null;
        // Each wait passes the previous word, so it waits for a new card instead of returning the
        // same one.
        for (int i = 0; i < 3; i++) {
            shown = awaitWord(fragment, shown);
            fragment.getWordHolder().swipeLeftButton.performClick();
        }
        // the fourth card shows today's progress: the three reviews
        awaitWord(fragment, shown);
        waitFor(() -> JobRig.findText(fragment.requireView(), "3 words reviewed") != null);
    }

    @Test
    public void reviewWithNothingDueShowsMessage() {
        WordSwipeFragment fragment = open(StudyMode.REVIEW_ONLY);
        // no learned word yet: the card gives way to a message screen (added with a fade)
        waitFor(() -> fragment.getChildFragmentManager().findFragmentById(ViewIds.background_fragment_container)
                instanceof goal.EmptyStateFragment);
        View message = fragment.getChildFragmentManager().findFragmentById(ViewIds.background_fragment_container)
                .requireView().findViewById(ViewIds.word_message);
        // The message view must not be empty.
        assertTrue(((android.widget.TextView) message).getText().length() > 0);
        // While the message is shown, the presenter holds no word.
        assertNull(fragment.getPresenter().getCurrentWord());
    }

    @Test
    public void answerByTyping() {
        Word due = learnedTwoHoursAgo();
        WordSwipeFragment fragment = open(StudyMode.REVIEW_ONLY);
        awaitWord(fragment, null);
        WordCardViewHolder card = fragment.getWordHolder();
        // The keyboard button must be offered for a due review word.
        assertEquals(View.VISIBLE, card.keyboardButton.getVisibility());

        card.keyboardButton.performClick();
        assertEquals(View.VISIBLE, card.editWrapper.getVisibility());
        // The stored word text is typed exactly as the answer.
        card.editText.setText(due.getWord());
        card.checkButton.performClick();

        // accepted: the check mark shows, then the card reveals the answer and offers the swipe buttons
        assertEquals(View.VISIBLE, card.correctIcon.getVisibility());
        waitFor(() -> card.editWrapper.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, card.swipeLeftButton.getVisibility());
    }

    @Test
    public void postponeWordFromActionsDialog() {
        WordSwipeFragment fragment = open(StudyMode.NEW_ONLY);
        Word word = awaitWord(fragment, null);
        long before = System.currentTimeMillis() / 1000L;

        fragment.getWordHolder().menuButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // a NEW word's first action is "postpone"
        assertEquals(fragment.getString(app.res.StringIds.word_dialog_action_postpone),
                actions.getAdapter().getItem(0).toString());
        // The item view passed is null; only position 0 matters to the click.
        actions.performItemClick(null, 0, 0);

        waitFor(() -> stored(word).getOffsetToNextDisplay() != null);
        assertEquals(WordStatus.NEW, stored(word).getStatusEnum());
        // 86400 s = 24 h. Postponing keeps the word NEW but schedules it.
        assertEquals(Long.valueOf(86400L), stored(word).getOffsetToNextDisplay());
        assertTrue(stored(word).getTsLastDisplayed() >= before);
    }

    @Test
    public void ratePromptAfterLearnedWords() {
        // fifteen learned words: the remote config's default threshold (at least 5 in any case)
        List<Word> learned = database.getWordDao().queryRaw(
                " WHERE T.ID NOT IN (SELECT WORD_ID FROM WORD_CATEGORY WHERE CATEGORY_ID = ?) LIMIT 15", "food");
        for (Word word : learned) {
            word.setStatus(WordStatus.COMPLETELY_LEARNED);
            database.getWordDao().update(word);
        }
        RateAppPrefs ratePrefs = JobRig.provided("rateAppPrefs");
        WordSwipeFragment fragment = open(StudyMode.NEW_ONLY);
        // the learned count arrives in the background; the first card may come before it
        waitFor(() -> rating(fragment) != null || fragment.getPresenter().getCurrentWord() != null);
        if (rating(fragment) == null) {
            fragment.getWordHolder().swipeRightButton.performClick();
            waitFor(() -> rating(fragment) != null);
        }

        rating(fragment).requireView().findViewById(ViewIds.btn_later).performClick();
        // Tapping "later" must record when the alert was shown, as a time above 0.
        assertTrue(ratePrefs.getLastRateAlert() > 0L);
        // "later" goes on with the next card; the prompt waits 48 h
        waitFor(() -> fragment.getPresenter().getCurrentWord() != null);
        // After "later", the prompt must not come back with the next card.
        assertNull(rating(fragment));
    }

    @Test
    public void studyCountsAgainstTheGoalChosenInOnboarding() {
        // the goal as the onboarding goal screen stores it; three words of "food" learned today
        goalOfThreeReachedToday();
        WordSwipeFragment fragment = open(StudyMode.NEW_ONLY);
        // Also waits for the view, since the fragment is found before its view is created.
        waitFor(() -> shown(fragment) instanceof app.ui.goal.GoalReachedFragment && shown(fragment).getView() != null);
        assertEquals("3 new words", ((android.widget.TextView) shown(fragment).requireView()
                .findViewById(ViewIds.dialog_goal_title_number)).getText().toString());
    }

    @Test
    public void goalReachedCelebrationOncePerDay() {
        // the goal of 3 is reached today; the goal screen was last shown yesterday
        goalOfThreeReachedToday();
        // Yesterday's date makes today's first goal screen the once-a-day one.
        JobRig.<app.prefs.GoalDialogPrefs>provided("goalDialogPrefs").setLastGoalDialogDisplayDate(
                hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).minusDays(1));

        // the first time today the goal screen comes with confetti
        WordSwipeFragment fragment = open(StudyMode.NEW_ONLY);
        waitFor(() -> shown(fragment) instanceof app.ui.goal.GoalReachedFragment && shown(fragment).getView() != null);
        assertTrue(shown(fragment).requireArguments().getBoolean("show_confetti"));

        // opened again the same day: the goal screen without confetti
        controller.pause().stop().destroy();
        WordSwipeFragment again = open(StudyMode.NEW_ONLY);
        waitFor(() -> shown(again) instanceof app.ui.goal.GoalReachedFragment && shown(again).getView() != null);
        assertFalse(shown(again).requireArguments().getBoolean("show_confetti"));
    }

    /** A daily goal of 3 and three words of "food" learned today. */
    private void goalOfThreeReachedToday() {
        JobRig.<AppSettings>provided("appSettings").setDailyGoal(3L);
        // Today's date as text in date4j's pattern, e.g. 2024-03-07 in the local zone.
        String today = hirondelle.date4j.DateTime.today(java.util.TimeZone.getDefault()).format("YYYY-MM-DD");
        for (Word word : database.getWordDao().queryRaw(
                " WHERE T.ID IN (SELECT WORD_ID FROM WORD_CATEGORY WHERE CATEGORY_ID = ?) LIMIT 3", "food")) {
            word.setStatus(WordStatus.LEARNED);
            database.getWordDao().update(word);
            // One history row per word, with today's time and date, so the words count as learned
            // today.
            database.getWordHistoryDao().insert(new ru.prideren.data.entities.db.WordHistoryEntry(null,
                    System.currentTimeMillis() / 1000L, today, word.getId(), 0L, WordStatus.LEARNED.getValue(), false));
        }
    }

    private static Fragment shown(WordSwipeFragment fragment) {
        return fragment.getChildFragmentManager().findFragmentById(ViewIds.background_fragment_container);
    }

    private static RatingFragment rating(WordSwipeFragment fragment) {
        Fragment shown = fragment.getChildFragmentManager().findFragmentById(ViewIds.background_fragment_container);
        // A prompt counts as shown only once its view exists.
        return shown instanceof RatingFragment && shown.getView() != null ? (RatingFragment) shown : null;
    }

    /** A word of "food" learned two hours ago and due for review 30 minutes later. */
    private Word learnedTwoHoursAgo() {
        Word word = database.getWordDao().queryRaw(
                " WHERE T.ID IN (SELECT WORD_ID FROM WORD_CATEGORY WHERE CATEGORY_ID = ?) LIMIT 1", "food").get(0);
        word.setStatus(WordStatus.LEARNED);
        word.setCountRepeated(0);
        word.setTsLastDisplayed(System.currentTimeMillis() / 1000L - 7200L);
        word.setOffsetToNextDisplay(1800L);
        database.getWordDao().update(word);
        return word;
    }

    private Word stored(Word word) {
        return database.getWordDao().load(word.getId());
    }

    /** Waits for a card other than the previous one and returns its word. */
    private static Word awaitWord(WordSwipeFragment fragment, Word previous) {
        waitFor(() -> {
            Word current = fragment.getPresenter().getCurrentWord();
            // Also waits until the swipe button is shown, so the card is ready for clicks.
            return current != null && (previous == null || !current.getId().equals(previous.getId()))
                    && fragment.getWordHolder() != null && fragment.getWordHolder().swipeLeftButton.isShown();
        });
        return fragment.getPresenter().getCurrentWord();
    }

    private WordSwipeFragment open(StudyMode mode) {
        controller = Robolectric.buildActivity(WordActivity.class,
                WordActivity.createIntent(RuntimeEnvironment.getApplication(), mode)).setup();
        // A one-slot array lets the lambda hand the fragment back.
        WordSwipeFragment[] found = new WordSwipeFragment[1];
        waitFor(() -> {
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WordSwipeFragment && fragment.getView() != null
                        && fragment.getArguments().getSerializable("mode") == mode) {
                    found[0] = (WordSwipeFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Runs the main looper (where the background work posts its results), advancing its clock so
     * the card animations end, until the condition holds; at most about 10 s.
     */
    private static void waitFor(BooleanSupplier condition) {
        // At most 200 passes. Each moves the looper clock 100 ms (20 s in all) and sleeps 50 ms
        // (10 s of real time).
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background threads time to post their results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }
}
