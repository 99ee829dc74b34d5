/*
 * Saves and restores where a flashcard session stood, per deck, with the same manual or hands-free
 * key suffix as the setup prefs: the current word id, its position and the list of loaded word
 * ids. Unset numbers come back as null, and clear drops all three keys for one deck so the other
 * deck's state stays intact.
 */
package app.prefs;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.browse.DeckKey;

public class FlashcardStatePrefs extends PrefsStore {

    FlashcardStatePrefs(PrefsStore prefs) {
        super(prefs);
    }

    private String suffixFor(DeckKey deckKey) {
        return deckKey == DeckKey.MANUAL ? "_manual" : "_hands_free";
    }

    public Long getCurrentWordId(DeckKey deckKey) {
        // The -1 default marks an unset id, and any negative stored value is also reported as
        // null; a stored 42 returns 42 while an absent key returns null.
        long id = getLong2("browse_flashcards_state_current_word_id" + suffixFor(deckKey), -1L);
        if (id >= 0) {
            return id;
        }
        return null;
    }

    public void setCurrentWordId(long id, DeckKey deckKey) {
        putLong2("browse_flashcards_state_current_word_id" + suffixFor(deckKey), id);
    }

    public Integer getCurrentWordPos(DeckKey deckKey) {
        int pos = getInt2("browse_flashcards_state_current_word_pos" + suffixFor(deckKey), -1);
        if (pos >= 0) {
            return pos;
        }
        return null;
    }

    public void setCurrentWordPos(int pos, DeckKey deckKey) {
        putInt2("browse_flashcards_state_current_word_pos" + suffixFor(deckKey), pos);
    }

    public List<Long> getLoadedWordIds(DeckKey deckKey) {
        String rawRestoredWords = getString2("browse_flashcards_state_loaded_word_ids" + suffixFor(deckKey), "");
        if (rawRestoredWords.isEmpty()) {
            return Collections.emptyList();
        }
        // String.split drops trailing empty strings, and the writer joins without a trailing
        // comma, so "3,7" reads back as [3, 7]; a non-numeric piece makes Long.parseLong throw.
        String[] split = rawRestoredWords.split(",");
        List<Long> loadedWords = new ArrayList<>(split.length);
        for (String rawId : split) {
            long id = Long.parseLong(rawId);
            loadedWords.add(id);
        }
        return loadedWords;
    }

    public void setLoadedWordIds(List<Long> loadedWordIds, DeckKey deckKey) {
        List<String> loadedRawIds = new ArrayList<>(loadedWordIds.size());
        for (long id : loadedWordIds) {
            loadedRawIds.add(String.valueOf(id));
        }
        putString2("browse_flashcards_state_loaded_word_ids" + suffixFor(deckKey), TextUtils.join(",", loadedRawIds));
    }

    public void clear(DeckKey deckKey) {
        remove2("browse_flashcards_state_current_word_id" + suffixFor(deckKey));
        remove2("browse_flashcards_state_current_word_pos" + suffixFor(deckKey));
        remove2("browse_flashcards_state_loaded_word_ids" + suffixFor(deckKey));
    }

}
