/*
 * Lists the UI languages the app can switch to, each tied to a label and a locale. At class load
 * it works out which of them are offered: SYSTEM plus those whose locale tag appears among the
 * system asset locales. fromLabel and current search only that available list, so a language the
 * device lacks falls back to SYSTEM.
 */
package app.settings.options;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.res.StringIds;

public enum AppLanguage {
    SYSTEM(""),

    B_ES_419("b+es+419"), DE("de"), EN("en"), ES("es"), ES_R_ES("es-rES"), ES_R_MX("es-rMX"),
    FR("fr"), IT("it"), JA("ja"), KO("ko"), RU("ru"), TR("tr"), UK("uk"), ZH_R_CN("zh-rCN");

    private final String label;

    /**
     * Filled once by the static block below, in declaration order with SYSTEM first; it is
     * declared before that block so it exists when the block runs.
     */
    private static final List<AppLanguage> available = new ArrayList<>();

    // Only languages whose locale is shipped in the system assets (or the system default) are offered
    static {
        List<String> assetLocales =
                Arrays.asList(Resources.getSystem().getAssets().getLocales());

        for (AppLanguage language : AppLanguage.values()) {
            LocaleListCompat localeList = language.getLocale();

            // Only SYSTEM has an empty locale list, so SYSTEM is always offered.
            if (localeList.isEmpty()) {
                available.add(language);
                continue;
            }

            // Only the first locale is checked, by its BCP 47 tag: ES_R_MX gives es-MX, so it is
            // offered only if that exact string is among the asset locales.
            Locale locale = localeList.get(0);
            if (assetLocales.contains(locale.toLanguageTag())) {
                available.add(language);
            }
        }
    }

    AppLanguage(String label) {
        this.label = label;
    }

    public static AppLanguage fromLabel(String label) {
        for (AppLanguage lang : values()) {
            // Matching ignores case and also requires the language to be available, so a null
            // label, an unknown one or one whose locale the device lacks all give SYSTEM.
            if (lang.getLabel().equalsIgnoreCase(label) && available.contains(lang)) {
                return lang;
            }
        }
        return SYSTEM;
    }

    /**
     * Returns the shared list itself, which fromLabel and current also read.
     */
    public static List<AppLanguage> getAvailable() {
        return available;
    }

    /**
     * The UI language in effect: the available language whose locale is the process default (the
     * per-app language where the platform applies one), matched by full tag first and then by
     * language alone; SYSTEM when none matches.
     */
    public static AppLanguage current() {
        Locale locale = Locale.getDefault();
        AppLanguage byLanguage = null;
        for (AppLanguage language : available) {
            LocaleListCompat localeList = language.getLocale();
            if (localeList.isEmpty()) {
                continue;
            }
            Locale candidate = localeList.get(0);
            // An exact tag match returns at once, so a default of es-MX picks ES_R_MX even though
            // ES is checked first.
            if (candidate.toLanguageTag().equals(locale.toLanguageTag())) {
                return language;
            }
            // Otherwise the first country-less candidate with the same language is kept: a default
            // of es-AR falls back to ES, while zh-TW finds none because ZH_R_CN carries a country,
            // giving SYSTEM.
            if (byLanguage == null && candidate.getCountry().isEmpty()
                    && candidate.getLanguage().equals(locale.getLanguage())) {
                byLanguage = language;
            }
        }
        return byLanguage != null ? byLanguage : SYSTEM;
    }

    public LocaleListCompat getLocale() {
        switch (this) {
            case B_ES_419: return LocaleListCompat.create(new Locale("es", "419"));
            case DE: return LocaleListCompat.create(new Locale("de"));
            case EN: return LocaleListCompat.create(new Locale("en"));
            case ES: return LocaleListCompat.create(new Locale("es"));
            case ES_R_ES: return LocaleListCompat.create(new Locale("es", "ES"));
            case ES_R_MX: return LocaleListCompat.create(new Locale("es", "MX"));
            case FR: return LocaleListCompat.create(new Locale("fr"));
            case IT: return LocaleListCompat.create(new Locale("it"));
            case JA: return LocaleListCompat.create(new Locale("ja"));
            case KO: return LocaleListCompat.create(new Locale("ko"));
            case RU: return LocaleListCompat.create(new Locale("ru"));
            case TR: return LocaleListCompat.create(new Locale("tr"));
            case UK: return LocaleListCompat.create(new Locale("uk"));
            case ZH_R_CN: return LocaleListCompat.create(new Locale("zh", "CN"));
            case SYSTEM: default: return LocaleListCompat.getEmptyLocaleList();
        }
    }

    /**
     * Names are fixed strings written in each language itself; only SYSTEM reads a string
     * resource, so the context is used just for that case.
     */
    public String getDisplayName(Context context) {
        switch (this) {
            case B_ES_419: return "Español (Latinoamérica)";
            case DE: return "Deutsch";
            case EN: return "English";
            case ES: return "Español";
            case ES_R_ES: return "Español (España)";
            case ES_R_MX: return "Español (México)";
            case FR: return "Français";
            case IT: return "Italiano";
            case JA: return "日本語";
            case KO: return "한국어";
            case RU: return "Русский";
            case TR: return "Türkçe";
            case UK: return "Українська";
            case ZH_R_CN: return "简体中文";
            case SYSTEM: default: return context.getString(StringIds.settings_ui_language_match_system);
        }
    }

    public String getLabel() {
        return label;
    }
}
