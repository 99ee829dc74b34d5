package app.catalog;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Example;
import ru.prideren.data.entities.db.Word;

/**
 * Native language of the user: the language the words are translated into. Each one has its own
 * translation column in WORD (ENG, RUS, UKR; getLabel()), its examples column (EXAMPLES_*) and its
 * category name column in CATEGORY (NAME_*; getNameKey()). getCode() is what AppSettings stores;
 * getLowerCode() is the ISO 639-2 code used for content-provider keys and language profiles.
 */
public enum Language {
    /**
     * The order matters: fromCode falls back to values()[0], so ENG is the default language.
     */
    ENG("ENG", "en"),
    RUS("RUS", "ru"),
    UKR("UKR", "uk");

    private final String code;
    /**
     * The two-letter locale language, matched by fromCode and fromDevice.
     */
    private final String localeLanguage;

    Language(String code, String localeLanguage) {
        this.code = code;
        this.localeLanguage = localeLanguage;
    }

    public String getCode() {
        return code;
    }

    /**
     * The ISO 639-2 code in lower case, e.g. "rus".
     */
    public String getLowerCode() {
        // Locale.US keeps the result independent of the device locale's case rules, e.g. "RUS"
        // always becomes "rus".
        return code.toLowerCase(Locale.US);
    }

    /**
     * The translation column of WORD for this language, e.g. "RUS".
     */
    public String getLabel() {
        return code;
    }

    /**
     * Same as getLabel(): the translation column of WORD.
     */
    public String getWordColumn() {
        return code;
    }

    /**
     * The examples column of WORD for this language, e.g. "EXAMPLES_RUS".
     */
    public String getExamplesColumn() {
        return "EXAMPLES_" + code;
    }

    /**
     * The category name column of CATEGORY for this language, e.g. "NAME_RUS".
     */
    public String getNameKey() {
        return "NAME_" + code;
    }

    /**
     * Same as getNameKey(): the category name column.
     */
    public String getCategoryColumn() {
        return getNameKey();
    }

    public Locale getLocale() {
        // Only the language is set, no country, e.g. new Locale("uk") for UKR.
        return new Locale(localeLanguage);
    }

    /**
     * The word's translation into this language (may be null).
     */
    public String getWord(Word word) {
        // A constant with no case here falls to ENG's field, so a new language needs a case in
        // every switch in this enum.
        switch (this) {
            case RUS: return word.getRus();
            case UKR: return word.getUkr();
            default: return word.getEng();
        }
    }

    /**
     * Same as getWord(Word).
     */
    public String getTranslation(Word word) {
        return getWord(word);
    }

    /**
     * Same as getWord(Word): the stored value, untrimmed.
     */
    public String getRawTranslation(Word word) {
        return getWord(word);
    }

    /**
     * Stores the translation; with normalize set, it is trimmed first and blank becomes null.
     */
    public void setTranslation(Word word, String translation, boolean normalize) {
        // Without normalize the value is stored as given, blanks and surrounding spaces included.
        if (normalize && translation != null) {
            translation = translation.trim();
            if (translation.isEmpty()) translation = null;
        }
        setWord(word, translation);
    }

    /**
     * None of these languages is written right to left.
     */
    public boolean isRightToLeft() {
        return false;
    }

    public void setWord(Word word, String translation) {
        switch (this) {
            case RUS: word.setRus(translation); break;
            case UKR: word.setUkr(translation); break;
            default: word.setEng(translation); break;
        }
    }

    /**
     * The category's name in this language (may be null).
     */
    public String getText(Category category) {
        switch (this) {
            case RUS: return category.getNameRus();
            case UKR: return category.getNameUkr();
            default: return category.getNameEng();
        }
    }

    /**
     * Same as getText(Category).
     */
    public String getCategoryName(Category category) {
        return getText(category);
    }

    public void setText(Category category, String name) {
        switch (this) {
            case RUS: category.setNameRus(name); break;
            case UKR: category.setNameUkr(name); break;
            default: category.setNameEng(name); break;
        }
    }

    public String getRawExamples(Word word) {
        switch (this) {
            case RUS: return word.getExamplesRawRus();
            case UKR: return word.getExamplesRawUkr();
            default: return word.getExamplesRawEng();
        }
    }

    public void setRawExamples(Word word, String examplesRaw) {
        switch (this) {
            case RUS: word.setExamplesRawRus(examplesRaw); break;
            case UKR: word.setExamplesRawUkr(examplesRaw); break;
            default: word.setExamplesRawEng(examplesRaw); break;
        }
    }

    /**
     * The word's examples with their translations into this language. The column holds a JSON
     * array of objects {"text": ..., "translation": ...}; an empty or unreadable column gives an
     * empty list.
     */
    public List<Example> getExamples(Word word) {
        String raw = getRawExamples(word);
        // A null or empty column returns here without parsing.
        if (TextUtils.isEmpty(raw)) return Collections.emptyList();
        try {
            // Gson may give null for the whole input, and null elements inside the array are
            // dropped below.
            Example[] parsed = new Gson().fromJson(raw, Example[].class);
            if (parsed == null) return Collections.emptyList();
            List<Example> examples = new ArrayList<>(parsed.length);
            for (Example example : parsed) {
                if (example != null) examples.add(example);
            }
            return examples;
        } catch (JsonSyntaxException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Writes the examples back in the format getExamples reads.
     */
    public void setExamples(Word word, List<Example> examples) {
        setExamples(word, examples, false);
    }

    /**
     * Writes the examples back in the format getExamples reads; with skipBlank set, examples
     * without a sentence are left out. No examples leave the column NULL.
     */
    public void setExamples(Word word, List<Example> examples, boolean skipBlank) {
        List<Example> kept = new ArrayList<>();
        if (examples != null) {
            for (Example example : examples) {
                if (example == null) continue;
                // With skipBlank, an example whose text is null or only spaces is dropped even
                // when it has a translation.
                if (skipBlank && TextUtils.isEmpty(example.getText() == null ? null : example.getText().trim())) continue;
                kept.add(example);
            }
        }
        // An empty result writes NULL rather than "[]", so getExamples sees an empty column.
        setRawExamples(word, kept.isEmpty() ? null : new Gson().toJson(kept));
    }

    /**
     * The language whose code matches (case-insensitively, also by its lower-case or locale code);
     * the first language otherwise.
     */
    public static Language fromCode(String code) {
        if (code != null) {
            for (Language language : values()) {
                // "RUS", "rus" and "ru" in any case all give RUS; "de", or no match at all, gives
                // the first language.
                if (language.code.equalsIgnoreCase(code) || language.localeLanguage.equalsIgnoreCase(code)) {
                    return language;
                }
            }
        }
        return values()[0];
    }

    /**
     * The language of the device's locale, or null when it is none of these.
     */
    public static Language fromDevice(Context context) {
        // Only the configuration's primary locale is checked; a device set to German gives null
        // here, not the default language.
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) return null;
        String deviceLanguage = locale.getLanguage();
        for (Language language : values()) {
            if (language.localeLanguage.equalsIgnoreCase(deviceLanguage)) return language;
        }
        return null;
    }
}
