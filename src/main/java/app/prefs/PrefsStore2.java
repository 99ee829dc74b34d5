package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the single private SharedPreferences file that every prefs class here reads and writes.
 */
public class PrefsStore2 {

    private final SharedPreferences preferences;

    public PrefsStore2(Context context) {
        this.preferences = context.getSharedPreferences("english_words_settings", Context.MODE_PRIVATE);
    }

    SharedPreferences getPreferences() {
        return preferences;
    }
}
