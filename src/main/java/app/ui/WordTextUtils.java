/*
 * Supplies text, sizing and question data for word cards, mostly as fixed values or thin wrappers
 * around Word and AppSettings. buildQuestion connects this to answer checking by packing the
 * expected word, a localized prompt and a language code into an AnswerChecker.CheckRequest, which
 * checkAgainstAnswers and buildBestHint then grade. Text size picks between two dimension
 * resources from the ratio of size to screen width.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.catalog.Language;
import app.catalog.Promo;
import app.config.AppConfig;
import ru.prideren.data.entities.db.Category;
import app.prefs.AppSettings;
import app.res.DimenRes;
import app.res.StringIds;
import ru.prideren.data.entities.db.Word;
import valterex.WordRevealMode;

public class WordTextUtils {

    private static final Locale emptyLocale = new Locale("");

    /**
     * Returns an immutable empty list whatever is passed.
     */
    public static List<Object> buildEmptyList(Context context, List<Category> pos) {
        return Collections.emptyList();
    }

    /**
     * size is ignored; the result is always the medium dimension.
     */
    public static float getMediumTextSize(Context context, int size) {
        return context.getResources().getDimension(DimenRes.text_size_medium);
    }

    public static float getTextSize(Context context, int size) {
        return getAdaptiveTextSize(context, size);
    }

    public static float getAdaptiveTextSize(Context context, int size) {
        int screenWidth = AppConfig.getScreenWidth(context);

        // The float cast avoids integer division. Example at 1080 px width: size 50 gives 0.046
        // and the epic size, size 60 gives 0.056 and the large size.
        float dimension = context.getResources().getDimension(
                (float) size / screenWidth <= 0.053F ? DimenRes.text_size_epic : DimenRes.text_size_large);

        return dimension;
    }

    /**
     * Returns the same shared Locale for any promo.
     */
    public static Locale getLocale(Promo promo) {
        return emptyLocale;
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getEmptyHint() {
        return "";
    }

    public static String getEmptyDescription() {
        return "";
    }

    public static SpannableStringBuilder buildTranscription(Word word, AppSettings appSettings, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Nothing is appended when transcription is turned off, so the builder stays empty.
        if (appSettings.isShowTranscription()) {
            spannableStringBuilder.append(word.getTranscription(appSettings.getRegion().getLocale()));
        }
        return spannableStringBuilder;
    }

    public static AnswerChecker.CheckRequest buildQuestion(boolean useTranslation, Language language, Word word, AppSettings appSettings, Context context) {
        // useTranslation selects the translated word and its language code. Otherwise the plain
        // word is used with an empty language string. The list has one immutable entry.
        List<String> answers = Collections.singletonList(useTranslation ? language.getWord(word) : word.getWord());
        String lowerCode = useTranslation ? language.getLowerCode() : getEmptyString();
        return new AnswerChecker.CheckRequest(
                context.getString(StringIds.enter_word_here),
                answers,
                lowerCode);
    }

    public static SpannableStringBuilder buildTrimmedWord(Word word, AppSettings appSettings, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // trim removes only leading and trailing characters up to U+0020.
        spannableStringBuilder.append(word.getWord().trim());
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder buildWordDisplay(Word word, AppSettings appSettings, Context context) {
        return buildTrimmedWord(word, appSettings, context);
    }

    public static String getEmptyValue() {
        return "";
    }

    /**
     * Unlike buildTrimmedWord, returns the word untrimmed.
     */
    public static String getWordText(Word word, AppSettings appSettings, Context context) {
        return word.getWord();
    }

    public static boolean isHintEnabled() {
        return false;
    }

    public static WordRevealMode getDefaultMode() {
        return WordRevealMode.WITH_WORD;
    }
}
