package sharing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import app.res.ColorRes;
import re.TextStyle;

/**
 * The text styles of the share screen and the one the user chose last time.
 */
public class ShareRepository {
    /**
     * The app's own preferences file, opened in private mode.
     */
    private static final String PREFS_NAME = "share_screen";
    private static final String KEY_TEXT_STYLE = "text_style";

    private final Context context;

    public ShareRepository(Context context) {
        this.context = context;
    }

    /**
     * The two boxed styles, then white text without a box.
     */
    public List<TextStyle> getTextStyles() {
        int shadow = color(ColorRes.share_text_shadow_color);
        // The stored index points into this list, so reordering or inserting styles changes which
        // style a returning user gets. The last style has a transparent background and shadow,
        // which means no box.
        return Arrays.asList(
                new TextStyle(color(ColorRes.share_text_1_color), shadow, color(ColorRes.share_text_1_background), shadow),
                new TextStyle(color(ColorRes.share_text_2_color), shadow, color(ColorRes.share_text_2_background), shadow),
                new TextStyle(0xFFFFFFFF, shadow, 0x00000000, 0x00000000));
    }

    /**
     * Out-of-range stored values fall back to the first style.
     */
    public int getTextStyleIndex() {
        int index = prefs().getInt(KEY_TEXT_STYLE, 0);
        // Checked against the current list on every read, so an index saved for a longer list
        // gives 0 instead of going out of range.
        return index >= 0 && index < getTextStyles().size() ? index : 0;
    }

    public void setTextStyleIndex(int index) {
        // Any index is stored unchecked; apply updates memory at once and writes to disk in the
        // background.
        prefs().edit().putInt(KEY_TEXT_STYLE, index).apply();
    }

    private int color(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
