/*
 * Holds comparators for sorting Language and AppLanguage lists, plus small view helpers for
 * keyboard hiding, dp conversion and drawable tinting. sortByLocale builds a LanguageComparator
 * from the default locale's three-letter language and script, and each comparison returns here
 * through compareLanguages to compareByTranslation.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.catalog.Language;
import app.language.LanguageProfile;
import app.settings.options.AppLanguage;

public class SortingUtils {

    private static final String[] placeholders = new String[]{"", "", "", "", ""};

    private static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");

    /**
     * A language whose lower code equals word sorts first; the remaining pairs fall through to
     * localized name order.
     */
    private static int compareByTranslation(String word, String suffix, Context context, Language first, Language second) {
        String firstCode = first.getLowerCode();
        String secondCode = second.getLowerCode();
        if (word.equals(firstCode)) {
            return -1;
        }
        if (word.equals(secondCode)) {
            return 1;
        }
        if (word.equals("")) {
            if (firstCode.equals("") && secondCode.equals("") && suffix.equals("hans")) {
                return -1;
            }
            if (firstCode.equals("") && secondCode.equals("") && suffix.equals("hans")) {
                return 1;
            }
            if (firstCode.equals("") && secondCode.equals("") && suffix.equals("hant")) {
                return -1;
            }
            if (firstCode.equals("") && secondCode.equals("") && suffix.equals("hant")) {
                return 1;
            }
            if (firstCode.equals("") || firstCode.equals("")) {
                return -1;
            }
            if (secondCode.equals("") || secondCode.equals("")) {
                return 1;
            }
        }
        // Both codes must resolve through LanguageProfile.fromCode. Names are compared with
        // String.compareTo, which is case-sensitive and uses no locale collation.
        LanguageProfile firstProfile = LanguageProfile.fromCode(firstCode);
        LanguageProfile secondProfile = LanguageProfile.fromCode(secondCode);
        return context.getString(firstProfile.getNameRes()).compareTo(context.getString(secondProfile.getNameRes()));
    }

    /**
     * AppLanguage.SYSTEM always sorts ahead of the other entry; other entries sort by their
     * display names.
     */
    private static int compareEngineLabels(Context context, AppLanguage first, AppLanguage second) {
        AppLanguage system = AppLanguage.SYSTEM;
        if (first == system) {
            return -1;
        }
        if (second == system) {
            return 1;
        }
        return first.getDisplayName(context).compareTo(second.getDisplayName(context));
    }

    public static int dpToPx(float dp) {
        // Uses system display density and truncates. Example: 3 dp at density 1.5 gives 4.5,
        // stored as 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns quietly when the input method service is missing.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            // With nothing focused, a fresh View stands in, so hideSoftInputFromWindow still runs.
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public static int compareLanguages(String word, String suffix, Context context, Language first, Language second) {
        return compareByTranslation(word, suffix, context, first, second);
    }

    public static int compareEngines(Context context, AppLanguage first, AppLanguage second) {
        return compareEngineLabels(context, first, second);
    }

    /**
     * Sets only the start/left drawable and clears the other three.
     */
    public static void setTintedDrawables(TextView textView, int drawableRes, int colorRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(tintDrawable(ContextCompat.getDrawable(textView.getContext(), drawableRes), ContextCompat.getColor(textView.getContext(), colorRes)), null, null, null);
    }

    public static void sortByLocale(Context context, List<Language> list) {
        // Lowercasing with Locale.ENGLISH avoids locale-specific case rules such as Turkish dotted
        // and dotless i.
        Collections.sort(list, new LanguageComparator(Locale.getDefault().getISO3Language().toLowerCase(Locale.ENGLISH), Locale.getDefault().getScript().toLowerCase(Locale.ENGLISH), context));
    }

    public static void sortEngines(Context context, List<AppLanguage> list) {
        Collections.sort(list, new ContextComparator(context));
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives the tinted copy its own state, so tinting does not change other drawables
        // loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tinted, color);
        // SRC_IN keeps the drawable's alpha shape and fills it with the single color.
        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN);
        return tinted;
    }
}
