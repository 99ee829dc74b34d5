package app.ui;

import android.app.Activity;

/**
 * View helpers used by the screens; the conversions themselves live in SortingUtils.
 */
public final class ViewUtils {

    /**
     * This class has only static helpers and is never instantiated.
     */
    private ViewUtils() { }

    /**
     * Uses the system display density, so it needs no Context and may run in static initialisers.
     */
    public static int dpToPx(float dp) {
        // This is pure delegation, so the conversion changes only in SortingUtils.
        return SortingUtils.dpToPx(dp);
    }

    public static void hideKeyboard(Activity activity) {
        SortingUtils.hideKeyboard(activity);
    }
}
