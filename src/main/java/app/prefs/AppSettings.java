/*
 * Typed access to the app's preferences. Each setter turns its value into a label, code, boolean
 * or float and writes it under a fixed key, and each getter reads that key with a default and maps
 * it back. The class extends RemoteBackedPrefs, and getRemoteKeys names the subset of keys it
 * hands to that base. clearAll drops the local keys in one synchronous commit. getSettingsAsync
 * builds a string map of the current values through SettingsSnapshotTask, snapshot and
 * buildSettingsMap, so any failure reaches the Single as an error.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.catalog.Language;
import app.catalog.Promo;
import app.catalog.WordSeeds;
import app.res.DefaultValues;
import app.settings.options.AppLanguage;
import app.settings.options.AutoToggle;
import app.settings.options.LanguageSource;
import app.settings.options.QuietHours;
import app.settings.options.ReviewFrequency;
import app.settings.options.ScopeOption;
import app.settings.options.TimeoutOption;
import app.settings.options.TranslationMode;
import app.settings.options.TranslationVisibility;
import app.settings.options.VisibilityMode;
import app.ui.WordTextUtils;
import ru.prideren.data.repository.SettingsStorage;
import io.reactivex.Single;

public class AppSettings extends RemoteBackedPrefs {

    public AppSettings(PrefsStore preferences, SettingsStorage remoteManager) {
        super(preferences, remoteManager);
    }

    /**
     * Only these keys go to RemoteBackedPrefs. Other keys used in this class, such as
     * native_language, region or daily_goal, are not in the list.
     */
    @Override
    List<String> getRemoteKeys() {
        return Arrays.asList(
                "night_mode",
                "enable_animation",
                "ui_language",
                "enable_notifications",
                "notifications_sleep_mode_enabled",
                "notifications_sleep_mode_start",
                "notifications_sleep_mode_end",
                "notifications_throttle",
                "backup_reminders",
                "inverted_swipes"
        );
    }

    public void setNightMode(AutoToggle value) {
        putString2("night_mode", value.getLabel());
    }

    public AutoToggle getNightMode() {
        return AutoToggle.fromLabel(getString2("night_mode", AutoToggle.AUTO.getLabel()));
    }

    public void setEnableAnimation(boolean enable) {
        putBoolean2("enable_animation", enable);
    }

    public boolean isEnableAnimation() {
        return getBoolean2("enable_animation", true);
    }

    public void setUiLanguage(AppLanguage language) {
        putString2("ui_language", language.getLabel());
    }

    public AppLanguage getUiLanguage() {
        return AppLanguage.fromLabel(getString2("ui_language", AppLanguage.SYSTEM.getLabel()));
    }

    public void setEnableNotifications(boolean enabled) {
        putBoolean2("enable_notifications", enabled);
    }

    public boolean isEnableNotifications() {
        return getBoolean2("enable_notifications", true);
    }

    /**
     * Writes three separate keys with no validation, so start and end are stored as whatever
     * strings the QuietHours holds.
     */
    public void setNotificationsSleepMode(QuietHours quietHours) {
        putBoolean2("notifications_sleep_mode_enabled", quietHours.isEnabled());
        putString2("notifications_sleep_mode_start", quietHours.getStart());
        putString2("notifications_sleep_mode_end", quietHours.getEnd());
    }

    /**
     * The defaults are enabled, from 22:00 to 08:00. Each of the three keys falls back on its own,
     * so a partly stored setting mixes stored and default parts.
     */
    public QuietHours getNotificationsSleepMode() {
        return new QuietHours(
                getBoolean2("notifications_sleep_mode_enabled", true),
                getString2("notifications_sleep_mode_start", "22:00"),
                getString2("notifications_sleep_mode_end", "08:00")
        );
    }

    public void setNotificationsThrottle(TimeoutOption value) {
        putString2("notifications_throttle", value.getLabel());
    }

    public TimeoutOption getNotificationsThrottle() {
        return TimeoutOption.fromLabel(getString2("notifications_throttle", TimeoutOption.VAL_120.getLabel()));
    }

    public void setEnableAutoTts(boolean value) {
        putBoolean2("enable_auto_tts", value);
    }

    public boolean isEnableAutoTts() {
        return getBoolean2("enable_auto_tts", false);
    }

    public ReviewFrequency getBackupReminders() {
        return ReviewFrequency.fromLabel(getString2("backup_reminders", ReviewFrequency.WEEKLY.getLabel()));
    }

    public TranslationMode getEnableWordsKeyboardInput() {
        return TranslationMode.fromLabel(getString2("enable_words_keyboard_input", TranslationMode.FOREIGN.getLabel()));
    }

    public TranslationMode getEnableGuessingGame() {
        return TranslationMode.fromLabel(getString2("enable_guessing_game", TranslationMode.FOREIGN.getLabel()));
    }

    public LanguageSource getWordNewFirstLanguage() {
        return LanguageSource.fromLabel(getString2("word_new_first_language", LanguageSource.FOREIGN.getLabel()));
    }

    public LanguageSource getWordReviewFirstLanguage() {
        return LanguageSource.fromLabel(getString2("word_review_first_language", LanguageSource.NATIVE.getLabel()));
    }

    public boolean isShowTranscription() {
        return getBoolean2("show_transcription", true);
    }

    public boolean isShowKanji() {
        return getBoolean2("show_kanji", true);
    }

    public VisibilityMode getShowKanaAlongWithKanji() {
        return VisibilityMode.fromLabel(getString2("show_kana_along_with_kanji", VisibilityMode.SHOW.getLabel()));
    }

    /**
     * True when native_language exists locally or isRemoteKey reports it. getNativeLanguage relies
     * on this to return null when no language is chosen.
     */
    public boolean hasNativeLanguage() {
        return contains2("native_language") || isRemoteKey("native_language");
    }

    /**
     * The fallback is Promo.NONE's code, so the result for an absent key depends on that code. A
     * stored empty string gives false.
     */
    public boolean hasCapabilityRegions() {
        return !TextUtils.isEmpty(getString2("capability_regions", Promo.NONE.getCode()));
    }

    /**
     * When DefaultValues.falseValue is set, returns WordSeeds.defaultPromo() without reading
     * preferences. Otherwise a stored region counts only if it appears in capability_regions, and
     * an empty capability list always gives NONE.
     */
    public Promo getRegion() {
        if (DefaultValues.falseValue) {
            return WordSeeds.defaultPromo();
        }
        Promo none = Promo.NONE;
        String capabilityRegions = getString2("capability_regions", none.getCode());
        if (TextUtils.isEmpty(capabilityRegions)) {
            return none;
        }
        // split does not trim, so a stored "ru, de" holds " de". With "ru,de" stored and region
        // "de", the result is Promo.fromCode("de", NONE). Region "fr", or "de" against "ru, de",
        // yields NONE.
        List<String> regions = Arrays.asList(capabilityRegions.split(","));
        String region = getString2("region", none.getCode());
        return regions.contains(region) ? Promo.fromCode(region, none) : none;
    }

    public void setRegion(Promo region) {
        putString2("region", region.getCode());
    }

    /**
     * With a single Language constant, that constant is returned without consulting preferences.
     * Otherwise null means no native language is known, and Language.values()[0]'s code is only
     * the read fallback once hasNativeLanguage is true.
     */
    public Language getNativeLanguage() {
        if (Language.values().length == 1) {
            return Language.values()[0];
        }
        if (!hasNativeLanguage()) {
            return null;
        }
        return Language.fromCode(getString2("native_language", Language.values()[0].getCode()));
    }

    public void setNativeLanguage(Language language) {
        putString2("native_language", language.getCode());
    }

    public void setEnableWordsKeyboardInput(TranslationMode value) {
        putString2("enable_words_keyboard_input", value.getLabel());
    }

    public void setEnableGuessingGame(TranslationMode value) {
        putString2("enable_guessing_game", value.getLabel());
    }

    public void setWordNewFirstLanguage(LanguageSource value) {
        putString2("word_new_first_language", value.getLabel());
    }

    public void setWordReviewFirstLanguage(LanguageSource value) {
        putString2("word_review_first_language", value.getLabel());
    }

    public void setShowTranscription(boolean value) {
        putBoolean2("show_transcription", value);
    }

    public void setShowKanji(boolean value) {
        putBoolean2("show_kanji", value);
    }

    public void setShowKanaAlongWithKanji(VisibilityMode value) {
        putString2("show_kana_along_with_kanji", value.getLabel());
    }

    public void setPictureDisplayStrategy(TranslationVisibility strategy) {
        putString2("picture_display_strategy", strategy.getLabel());
    }

    public TranslationVisibility getPictureDisplayStrategy() {
        return TranslationVisibility.fromLabel(getString2("picture_display_strategy", TranslationVisibility.getDefault().getLabel()));
    }

    /**
     * A null goal is stored as the literal "none", which getDailyGoal reads back as null.
     * hasDailyGoal still reports true afterwards, since the key then exists.
     */
    public void setDailyGoal(Long value) {
        putString2("daily_goal", value != null ? String.valueOf(value) : "none");
    }

    public boolean hasDailyGoal() {
        return contains2("daily_goal");
    }

    /**
     * Only plain digit strings parse: "15" gives 15, while "none", "" or "-5" (as written by
     * setDailyGoal(-5L)) give null. A digit string beyond Long.MAX_VALUE, such as twenty nines,
     * makes parseLong throw NumberFormatException, which the catch turns into null.
     */
    public Long getDailyGoal() {
        Long result = null;
        try {
            String value = getString2("daily_goal", "none");
            if (value.matches("\\d+")) {
                result = Long.parseLong(value);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public void setReviewWordsFromCategories(ScopeOption value) {
        putString2("review_words_from_categories", value.getLabel());
    }

    public ScopeOption getReviewWordsFromCategories() {
        return ScopeOption.fromLabel(getString2("review_words_from_categories", ScopeOption.SELECTED.getLabel()));
    }

    public void setTtsEngineAndroid(String engine) {
        putString2("tts_engine_android", engine);
    }

    /**
     * A null default means no engine has been chosen; buildSettingsMap writes that case as "".
     */
    public String getTtsEngineAndroid() {
        return getString2("tts_engine_android", null);
    }

    public void setTtsSpeed(float speed) {
        putFloat2("tts_speed", speed);
    }

    public float getTtsSpeed() {
        return getFloat2("tts_speed", 1.0f);
    }

    public boolean isInvertedSwipes() {
        return getBoolean2("inverted_swipes", false);
    }

    public void setInvertedSwipes(boolean inverted) {
        putBoolean2("inverted_swipes", inverted);
    }

    /**
     * All keys are removed in one edit. commit() writes before returning, unlike apply(), which is
     * why the lint warning is suppressed. The list also covers capability_regions and
     * capability_pronunciation_variants, which have no setter in this class.
     */
    @SuppressLint("ApplySharedPref")
    public void clearAll() {
        prefs.getPreferences().edit()
                .remove("capability_regions")
                .remove("capability_pronunciation_variants")
                .remove("night_mode")
                .remove("enable_animation")
                .remove("ui_language")
                .remove("native_language")
                .remove("region")
                .remove("enable_words_keyboard_input")
                .remove("enable_guessing_game")
                .remove("word_new_first_language")
                .remove("word_review_first_language")
                .remove("show_transcription")
                .remove("show_kanji")
                .remove("show_kana_along_with_kanji")
                .remove("picture_display_strategy")
                .remove("daily_goal")
                .remove("review_words_from_categories")
                .remove("enable_notifications")
                .remove("notifications_sleep_mode_enabled")
                .remove("notifications_sleep_mode_start")
                .remove("notifications_sleep_mode_end")
                .remove("notifications_throttle")
                .remove("enable_auto_tts")
                .remove("backup_reminders")
                .remove("tts_engine_android")
                .remove("tts_speed")
                .remove("inverted_swipes")
                .commit();
    }

    /**
     * The map is built only when the Single is subscribed, on the subscriber's scheduler, and a
     * Throwable from buildSettingsMap reaches the subscriber as onError.
     */
    public Single<Map<String, String>> getSettingsAsync() {
        return Single.fromCallable(new SettingsSnapshotTask(this));
    }

    /**
     * Static entry point used by SettingsSnapshotTask. Any Throwable, checked ones included, is
     * rethrown unchanged through sneakyThrow, so callers need no throws clause.
     */
    public static Map snapshot(AppSettings settings) {
        try {
            return settings.buildSettingsMap();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); nothing is
        // ever returned.
        throw (T) thrown;
    }

    /**
     * Builds a flat map keyed by the same preference names and filled through the getters above,
     * so unset keys show their defaults. Booleans become "1" or "0", option enums their labels,
     * and a missing daily goal "none".
     */
    private Map buildSettingsMap() throws Exception {
        Map map = new HashMap();

        Long dailyGoal = getDailyGoal();
        String ttsEngineAndroid = getTtsEngineAndroid();
        QuietHours quietHours = getNotificationsSleepMode();

        map.put("night_mode", getNightMode().getLabel());
        map.put("enable_animation", isEnableAnimation() ? "1" : "0");
        map.put("ui_language", getUiLanguage().getLabel());
        // getNativeLanguage can return null when unset; the map then holds "".
        Language nativeLanguage = getNativeLanguage();
        map.put("native_language", nativeLanguage != null ? nativeLanguage.getCode() : "");

        // Goes through getRegion, so a region missing from capability_regions appears as NONE's
        // code.
        map.put("region", getRegion().getCode());
        map.put("enable_words_keyboard_input", getEnableWordsKeyboardInput().getLabel());
        map.put("enable_guessing_game", getEnableGuessingGame().getLabel());
        map.put("word_new_first_language", getWordNewFirstLanguage().getLabel());

        map.put("word_review_first_language", getWordReviewFirstLanguage().getLabel());
        map.put("show_transcription", isShowTranscription() ? "1" : "0");
        map.put("picture_display_strategy", getPictureDisplayStrategy().getLabel());
        map.put("daily_goal", dailyGoal != null ? String.valueOf(dailyGoal) : "none");

        map.put("review_words_from_categories", getReviewWordsFromCategories().getLabel());
        map.put("enable_notifications", isEnableNotifications() ? "1" : "0");
        map.put("notifications_sleep_mode_enabled", quietHours.isEnabled() ? "1" : "0");
        map.put("notifications_sleep_mode_start", quietHours.getStart());

        map.put("notifications_sleep_mode_end", quietHours.getEnd());
        map.put("notifications_throttle", getNotificationsThrottle().getLabel());
        map.put("enable_auto_tts", isEnableAutoTts() ? "1" : "0");
        map.put("backup_reminders", getBackupReminders().getLabel());

        // An unset engine becomes "" so this entry is never null.
        if (ttsEngineAndroid == null) {
            ttsEngineAndroid = "";
        }
        map.put("tts_engine_android", ttsEngineAndroid);
        // String.valueOf on the float, so the default speed appears as "1.0".
        map.put("tts_speed", String.valueOf(getTtsSpeed()));
        map.put("inverted_swipes", isInvertedSwipes() ? "1" : "0");
        // Added only when WordTextUtils.getEmptyHint() equals "JPN"; otherwise the map has no
        // show_kanji or show_kana_along_with_kanji key at all.
        if (WordTextUtils.getEmptyHint().equals("JPN")) {
            map.put("show_kanji", isShowKanji() ? "1" : "0");
            map.put("show_kana_along_with_kanji", getShowKanaAlongWithKanji().getLabel());
        }

        return map;
    }
}
