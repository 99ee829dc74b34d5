/*
 * Sorts Language values by passing the stored language and script strings, which sortByLocale
 * takes from the default locale, to SortingUtils.compareLanguages.
 */
package app.ui;

import android.content.Context;

import java.util.Comparator;

import app.catalog.Language;

public final class LanguageComparator implements Comparator {

    public final String language;

    public final String script;

    public final Context context;

    public LanguageComparator(String language, String script, Context context) {
        this.language = language;
        this.script = script;
        this.context = context;
    }

    @Override
    public final int compare(Object first, Object second) {
        return SortingUtils.compareLanguages(language, script, context, (Language) first, (Language) second);
    }
}
