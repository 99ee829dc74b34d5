package app.language;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import app.res.ArrayRes;
import app.res.DrawableIds;
import app.res.StringIds;
import app.settings.options.AppLanguage;

/**
 * Language-specific text rules for answer matching: the locale used for case folding, the pattern
 * of a leading article (anchored, with the whitespace after it), a placeholder pattern, and
 * alternative spellings of single characters. Languages without entries get the locale only.
 */
public final class LanguageProfile {
    /**
     * Concurrent because of() may add profiles from any thread. computeIfAbsent gives each code
     * exactly one profile.
     */
    private static final Map<String, LanguageProfile> profiles = new ConcurrentHashMap<>();

    static {
        // Each article needs whitespace after it: "the cat" loses "the ", but "theory" is left
        // whole.
        add("en", "^(?:the|an|a)\\s+", Collections.emptyMap());
        add("de", "^(?:der|die|das|eine|ein)\\s+", germanReplacements());
        // Also matches an elided article with a straight or typographic apostrophe and optional
        // space, as in "l'eau".
        add("fr", "^(?:(?:les|le|la|une|un|des)\\s+|l['’]\\s*)", Collections.emptyMap());
        add("es", "^(?:el|la|los|las|unos|unas|una|un)\\s+", Collections.emptyMap());
        // Besides the spaced articles, the elided "l'" and "un'" forms match too, as in
        // "un'amica".
        add("it", "^(?:(?:il|lo|la|i|gli|le|uno|una|un)\\s+|(?:l|un)['’]\\s*)", Collections.emptyMap());
        add("pt", "^(?:os|as|o|a|umas|uns|uma|um)\\s+", Collections.emptyMap());
        add("nl", "^(?:de|het|een)\\s+", Collections.emptyMap());
    }

    private final Locale locale;
    private final Pattern articlePattern;
    private final Pattern placeholderPattern;
    private final Map<String, String> replacements;

    private LanguageProfile(Locale locale, Pattern articlePattern, Pattern placeholderPattern, Map<String, String> replacements) {
        this.locale = locale;
        this.articlePattern = articlePattern;
        this.placeholderPattern = placeholderPattern;
        this.replacements = replacements;
    }

    private static void add(String code, String articleRegex, Map<String, String> replacements) {
        // UNICODE_CASE extends case-insensitive matching to non-ASCII letters, so "Der " and "der
        // " match alike.
        Pattern article = Pattern.compile(articleRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        // The placeholder pattern is null in every profile built here.
        profiles.put(code, new LanguageProfile(new Locale(code), article, null, replacements));
    }

    // Umlauts and sharp s may be typed as their standard two-letter spellings
    private static Map<String, String> germanReplacements() {
        Map<String, String> map = new HashMap<>();
        map.put("ä", "ae");
        map.put("ö", "oe");
        map.put("ü", "ue");
        map.put("ß", "ss");
        // Unmodifiable because everyone holding the German profile shares this map.
        return Collections.unmodifiableMap(map);
    }

    /** Looks a language up by the primary subtag of its tag ("de", "pt-BR", "es_ES"). */
    public static LanguageProfile of(String languageTag) {
        // Lower-cased with Locale.ROOT so tags map the same on any device locale. Only the primary
        // subtag counts, so "pt-BR" and "PT_pt" share "pt". A null tag throws.
        String code = languageTag.toLowerCase(Locale.ROOT).split("[-_]", 2)[0];
        // Unknown codes get a profile with only a locale, no article and no replacements. It is
        // cached, so later lookups return the same instance.
        return profiles.computeIfAbsent(code, c -> new LanguageProfile(new Locale(c), null, null, Collections.emptyMap()));
    }

    public Locale getLocale() {
        return locale;
    }

    /** A leading article with its following whitespace, or null when the language has none. */
    public Pattern getArticlePattern() {
        return articlePattern;
    }

    /** A placeholder part of a text that an answer may leave out, or null. */
    public Pattern getPlaceholderPattern() {
        return placeholderPattern;
    }

    /** Alternative spellings, keyed by a lower-case character. */
    public Map<String, String> getReplacements() {
        return replacements;
    }

    // Other names callers use for the same lookup as of(String)

    public static LanguageProfile forCode(String languageCode) {
        return of(languageCode);
    }

    public static LanguageProfile forLanguageCode(String languageCode) {
        return of(languageCode);
    }

    public static LanguageProfile fromCode(String languageCode) {
        return of(languageCode);
    }

    public static LanguageProfile forLanguage(String languageCode) {
        return of(languageCode);
    }

    /**
     * The profile of an app UI language; SYSTEM gives the device's default language. Resource
     * labels like "es-rES" and "b+es+419" are reduced to their language ("es").
     */
    public static LanguageProfile forLanguage(AppLanguage appLanguage) {
        String label = appLanguage.getLabel();
        if (label == null || label.isEmpty()) {
            // A missing label follows the device default at call time, so the result changes with
            // the device language.
            return of(Locale.getDefault().getLanguage());
        }
        if (label.startsWith("b+")) {
            // "b+es+419" becomes "es". A label like "es-rES" needs no step here, since of() cuts
            // at the '-'.
            label = label.substring(2).split("\\+", 2)[0];
        }
        return of(label);
    }

    /** The lower-case language code ("en", "de"). */
    public String getCode() {
        return locale.getLanguage();
    }

    /**
     * Whether word search tells upper from lower case; false for every language so far (search
     * folds case with getLocale()).
     */
    public boolean isCaseSensitive() {
        return false;
    }

    /**
     * What may stand before a word in the catalogue and in a search query (the leading article,
     * same as getArticlePattern()), or null.
     */
    public Pattern getPrefixPattern() {
        return articlePattern;
    }

    /**
     * String resource of the language's name ("choose_language_*", keyed by the three-letter
     * code; Chinese is the simplified entry), or 0 when the app has none.
     */
    public int getNameRes() {
        // Three-letter codes: the ISO 639 ones from the locale plus the app's own "zhs" and "zht".
        switch (getIso3Code()) {
            case "deu": return StringIds.choose_language_deu;
            case "eng": return StringIds.choose_language_eng;
            case "fra": return StringIds.choose_language_fra;
            case "ita": return StringIds.choose_language_ita;
            case "jpn": return StringIds.choose_language_jpn;
            case "kor": return StringIds.choose_language_kor;
            case "pol": return StringIds.choose_language_pol;
            case "por": return StringIds.choose_language_por;
            case "rus": return StringIds.choose_language_rus;
            case "spa": return StringIds.choose_language_spa;
            case "tur": return StringIds.choose_language_tur;
            case "ukr": return StringIds.choose_language_ukr;
            case "zhs": return StringIds.choose_language_zhs;
            case "zht": return StringIds.choose_language_zht;
            // Plain "zho", the code of "zh", falls back to the simplified entry.
            case "zho": return StringIds.choose_language_zhs;
            default: return 0;
        }
    }

    /** Same as getNameRes(). */
    public int getTitleRes() {
        return getNameRes();
    }

    /**
     * Drawable resource of the language's flag ("ic_flag_*", keyed by the two-letter code), or 0
     * when the app has none.
     */
    public int getIconRes() {
        // Two-letter codes; "zhs" and "zht" both arrive here as "zh".
        switch (getIso2Code()) {
            case "cs": return DrawableIds.ic_flag_cs;
            case "de": return DrawableIds.ic_flag_de;
            case "en": return DrawableIds.ic_flag_en;
            case "es": return DrawableIds.ic_flag_es;
            case "fi": return DrawableIds.ic_flag_fi;
            case "fr": return DrawableIds.ic_flag_fr;
            case "it": return DrawableIds.ic_flag_it;
            case "ja": return DrawableIds.ic_flag_ja;
            case "ka": return DrawableIds.ic_flag_ka;
            case "ko": return DrawableIds.ic_flag_ko;
            case "nl": return DrawableIds.ic_flag_nl;
            case "pl": return DrawableIds.ic_flag_pl;
            case "pt": return DrawableIds.ic_flag_pt;
            case "ru": return DrawableIds.ic_flag_ru;
            case "tr": return DrawableIds.ic_flag_tr;
            case "uk": return DrawableIds.ic_flag_uk;
            case "zh": return DrawableIds.ic_flag_zh;
            default: return 0;
        }
    }

    /**
     * String array of the language names that the flashcards set-up shows for "which side first", in this native
     * language ("review_show_first_word_*"); English for a language without its own array.
     */
    public int getLanguageNamesRes() {
        switch (getIso3Code()) {
            case "deu": return ArrayRes.review_show_first_word_deu;
            case "fra": return ArrayRes.review_show_first_word_fra;
            case "ita": return ArrayRes.review_show_first_word_ita;
            case "jpn": return ArrayRes.review_show_first_word_jpn;
            case "kor": return ArrayRes.review_show_first_word_kor;
            case "por": return ArrayRes.review_show_first_word_por;
            case "rus": return ArrayRes.review_show_first_word_rus;
            case "spa": return ArrayRes.review_show_first_word_spa;
            case "tur": return ArrayRes.review_show_first_word_tur;
            case "ukr": return ArrayRes.review_show_first_word_ukr;
            case "zhs": case "zho": return ArrayRes.review_show_first_word_zhs;
            case "zht": return ArrayRes.review_show_first_word_zht;
            // English is the fallback for every language without its own array.
            default: return ArrayRes.review_show_first_word_eng;
        }
    }

    /**
     * String array of the LanguageSource labels (NATIVE, FOREIGN, RANDOM) in the settings rows for this native
     * language ("settings_word_first_language_values_*"); English for a language without its own array.
     */
    public int getDefaultLanguageSourceRes() {
        switch (getIso3Code()) {
            case "deu": return ArrayRes.settings_word_first_language_values_deu;
            case "eng": return ArrayRes.settings_word_first_language_values_eng;
            case "fra": return ArrayRes.settings_word_first_language_values_fra;
            case "ita": return ArrayRes.settings_word_first_language_values_ita;
            case "jpn": return ArrayRes.settings_word_first_language_values_jpn;
            case "kor": return ArrayRes.settings_word_first_language_values_kor;
            case "por": return ArrayRes.settings_word_first_language_values_por;
            case "rus": return ArrayRes.settings_word_first_language_values_rus;
            case "spa": return ArrayRes.settings_word_first_language_values_spa;
            case "tur": return ArrayRes.settings_word_first_language_values_tur;
            case "ukr": return ArrayRes.settings_word_first_language_values_ukr;
            case "zhs": return ArrayRes.settings_word_first_language_values_zhs;
            case "zht": return ArrayRes.settings_word_first_language_values_zht;
            case "zho": return ArrayRes.settings_word_first_language_values_zhs;
            default: return ArrayRes.settings_word_first_language_values_eng;
        }
    }

    /**
     * String array of the TranslationMode labels (DISABLED, FOREIGN, BOTH) in the settings rows for this native
     * language ("settings_words_input_options_*"); English for a language without its own array.
     */
    public int getDefaultTranslationModeRes() {
        switch (getIso3Code()) {
            case "deu": return ArrayRes.settings_words_input_options_deu;
            case "eng": return ArrayRes.settings_words_input_options_eng;
            case "fra": return ArrayRes.settings_words_input_options_fra;
            case "ita": return ArrayRes.settings_words_input_options_ita;
            case "jpn": return ArrayRes.settings_words_input_options_jpn;
            case "kor": return ArrayRes.settings_words_input_options_kor;
            case "por": return ArrayRes.settings_words_input_options_por;
            case "rus": return ArrayRes.settings_words_input_options_rus;
            case "spa": return ArrayRes.settings_words_input_options_spa;
            case "tur": return ArrayRes.settings_words_input_options_tur;
            case "ukr": return ArrayRes.settings_words_input_options_ukr;
            case "zhs": return ArrayRes.settings_words_input_options_zhs;
            case "zht": return ArrayRes.settings_words_input_options_zht;
            case "zho": return ArrayRes.settings_words_input_options_zhs;
            default: return ArrayRes.settings_words_input_options_eng;
        }
    }

    // Callers pass two-letter codes ("en") and the three-letter codes of Language ("eng", "zhs")
    private String getIso3Code() {
        String code = getCode();
        // A three-letter code is returned unchanged.
        if (code.length() == 3) {
            return code;
        }
        try {
            return locale.getISO3Language();
        } catch (java.util.MissingResourceException e) {
            return code;
        }
    }

    private String getIso2Code() {
        String code = getCode();
        if (code.length() != 3) {
            return code;
        }
        // "zhs" and "zht" cannot be found by the reverse lookup below, so they are mapped by hand.
        if (code.equals("zhs") || code.equals("zht")) {
            return "zh";
        }
        // Reverse lookup through every two-letter language, building a Locale for each. This runs
        // on every getIconRes() call for a three-letter code.
        for (String iso2 : Locale.getISOLanguages()) {
            try {
                if (code.equals(new Locale(iso2).getISO3Language())) {
                    return iso2;
                }
            } catch (java.util.MissingResourceException ignored) {
                // a language without a three-letter code cannot match
            }
        }
        // No match: the three-letter code is returned, and getIconRes() then gives 0.
        return code;
    }
}
