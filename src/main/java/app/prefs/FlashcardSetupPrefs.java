/*
 * Reads and writes the flashcard setup choices through the PrefsStore helpers, each getter falling
 * back to a fixed default when its key is absent. Auto TTS, show-translation-at-once and the two
 * hands-free delays use one key each, while the first-word index, categories and word statuses are
 * kept per deck by appending the deck suffix to the key. Lists are stored as comma-joined strings
 * and split again on read.
 */
package app.prefs;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.catalog.WordStatus;
import app.browse.DeckKey;

public class FlashcardSetupPrefs extends PrefsStore {

    FlashcardSetupPrefs(PrefsStore prefs) {
        super(prefs);
    }

    /**
     * MANUAL maps to "_manual" and every other value, null included, to "_hands_free"; the index
     * key for a manual deck is therefore
     * browse_flashcards_setup_first_word_selection_index_manual.
     */
    private String suffixFor(DeckKey deckKey) {
        return deckKey == DeckKey.MANUAL ? "_manual" : "_hands_free";
    }

    public boolean isAutoTts() {
        return getBoolean2("browse_flashcards_setup_auto_tts", false);
    }

    public void setAutoTts(boolean autoTts) {
        putBoolean2("browse_flashcards_setup_auto_tts", autoTts);
    }

    public boolean isShowTranslationAtOnce() {
        return getBoolean2("browse_flashcards_setup_show_translation_at_once", false);
    }

    public void setShowTranslationAtOnce(boolean showAtOnce) {
        putBoolean2("browse_flashcards_setup_show_translation_at_once", showAtOnce);
    }

    public int getFirstWordSelectionIndex(DeckKey key) {
        return getInt2("browse_flashcards_setup_first_word_selection_index" + suffixFor(key), 0);
    }

    public void setFirstWordSelectionIndex(int index, DeckKey key) {
        putInt2("browse_flashcards_setup_first_word_selection_index" + suffixFor(key), index);
    }

    public int getSwipeDelayMillis() {
        return getInt2("browse_flashcards_hands_free_swipe_delay_millis", 2000);
    }

    public void setSwipeDelayMillis(int swipeDelayMillis) {
        putInt2("browse_flashcards_hands_free_swipe_delay_millis", swipeDelayMillis);
    }

    public int getTranslationDelayMillis() {
        return getInt2("browse_flashcards_hands_free_translation_delay_millis", 2000);
    }

    public void setTranslationDelayMillis(int translationDelayMillis) {
        putInt2("browse_flashcards_hands_free_translation_delay_millis", translationDelayMillis);
    }

    public List<String> getSelectedCategories(DeckKey deckKey) {
        String rawSelectedCategories = getString2("browse_flashcards_setup_selected_categories" + suffixFor(deckKey), "");
        // An unset or empty value gives an immutable empty list; otherwise "a,b" yields [a, b] as
        // a fixed-size list, and a name that itself holds a comma comes back as two entries.
        if (rawSelectedCategories.isEmpty()) {
            return Collections.emptyList();
        }
        return Arrays.asList(TextUtils.split(rawSelectedCategories, ","));
    }

    public void setSelectedCategories(List<String> categories, DeckKey deckKey) {
        String rawCategories = TextUtils.join(",", categories);
        putString2("browse_flashcards_setup_selected_categories" + suffixFor(deckKey), rawCategories);
    }

    public List<WordStatus> getSelectedWordStatuses(DeckKey deckKey) {
        String rawSelectedStatuses = getString2("browse_flashcards_setup_selected_word_statuses" + suffixFor(deckKey), "");
        // TextUtils.split keeps empty pieces, so the trailing comma the writer appends leaves an
        // empty last piece that the loop skips: a stored "A,B," yields A, B and "". A non-numeric
        // piece makes Integer.parseInt throw NumberFormatException.
        String[] split = TextUtils.split(rawSelectedStatuses, ",");
        List<WordStatus> selectedStatuses = new ArrayList<>();
        for (String rawStatus : split) {
            if (rawStatus.isEmpty()) {
                continue;
            }
            int statusValue = Integer.parseInt(rawStatus);
            selectedStatuses.add(WordStatus.fromValue(statusValue));
        }
        // With nothing usable stored the selection defaults to LEARNED alone, so a normal return
        // is never an empty list.
        if (selectedStatuses.isEmpty()) {
            return Collections.singletonList(WordStatus.LEARNED);
        }
        return selectedStatuses;
    }

    public void setSelectedWordStatuses(List<WordStatus> statuses, DeckKey deckKey) {
        // Every status is written as its toString plus a comma, so [A, B] becomes "A,B," and an
        // empty list stores "", which reads back as the LEARNED default.
        StringBuilder rawStatuses = new StringBuilder();
        for (WordStatus status : statuses) {
            rawStatuses.append(status.toString());
            rawStatuses.append(",");
        }
        putString2("browse_flashcards_setup_selected_word_statuses" + suffixFor(deckKey), rawStatuses.toString());
    }

}
