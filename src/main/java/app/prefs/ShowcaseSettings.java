/*
 * Tracks whether each showcase hint was already shown, as boolean flags read and written through
 * the remote-backed helpers, so a flag missing locally is looked up in the repository.
 */
package app.prefs;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;

import ru.prideren.data.repository.SettingsStorage;

public class ShowcaseSettings extends RemoteBackedPrefs {

    public ShowcaseSettings(PrefsStore prefs, SettingsStorage repository) {
        super(prefs, repository);
    }

    public static boolean isAvailable() {
        return true;
    }

    @Override
    List<String> getRemoteKeys() {
        return Arrays.asList(
                "SHOWCASE_SINGLE_BTN_HELP",
                "SHOWCASE_SINGLE_WORD_KEYBOARD_INPUT_1",
                "SHOWCASE_SHARE_ON_GOAL_DIALOG"
        );
    }

    @SuppressLint("ApplySharedPref")
    public void clearAll() {
        // Removes the three flags in one edit and writes it synchronously with commit, hence the
        // lint suppression; the repository keeps its copies, so the next read of a cleared flag
        // refills it from the repository when it holds the key, else stores false in both.
        prefs.getPreferences().edit()
                .remove("SHOWCASE_SINGLE_BTN_HELP")
                .remove("SHOWCASE_SINGLE_WORD_KEYBOARD_INPUT_1")
                .remove("SHOWCASE_SHARE_ON_GOAL_DIALOG")
                .commit();
    }

    public boolean isKeyboardInputShown() {
        return getBoolean2("SHOWCASE_SINGLE_WORD_KEYBOARD_INPUT_1", false);
    }

    public boolean isBtnHelpShown() {
        return getBoolean2("SHOWCASE_SINGLE_BTN_HELP", false);
    }

    public void setKeyboardInputShown(boolean value) {
        putBoolean2("SHOWCASE_SINGLE_WORD_KEYBOARD_INPUT_1", value);
    }

    public void setBtnHelpShown(boolean value) {
        putBoolean2("SHOWCASE_SINGLE_BTN_HELP", value);
    }

}
