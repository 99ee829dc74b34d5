/*
 * Thin wrapper over the flag-taking Html.fromHtml, which exists only from API level 24.
 */
package app.ui;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html, flags);
    }
}
