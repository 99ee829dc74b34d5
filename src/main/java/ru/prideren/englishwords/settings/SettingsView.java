package ru.prideren.englishwords.settings;

import java.util.List;

import app.settings.options.AppLanguage;
import app.settings.options.AutoToggle;
import app.settings.options.LanguageSource;
import app.settings.options.QuietHours;
import app.settings.options.ScopeOption;
import app.settings.options.TimeoutOption;
import app.settings.options.TranslationMode;
import app.settings.options.TranslationVisibility;
import app.settings.options.VisibilityMode;

import app.catalog.Language;
import app.catalog.Promo;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Row names do not match the values they show, for example showReminderTime displays the daily
 * goal. Match calls by the argument type, not the name.
 */
interface SettingsView extends MvpView {

    void showStudyLanguage(AppLanguage studyRepository, List<AppLanguage> profileProfiles);

    void showSleepMode(boolean enableAnimation);

    void showCardMode(TimeoutOption value);

    void showCourse(AutoToggle value);

    void showReviewSchedule(LanguageSource value);

    void showWord(Promo word);

    void showEndTime(TranslationMode value);

    void showAutoSync(boolean invertedSwipes);

    void showRomanizationOptions(boolean enabled, boolean checked);

    void showPlan(QuietHours sleepMode);

    void showRomanizationMode(boolean enabled, VisibilityMode value);

    void showHapticFeedback(boolean showNotifications);

    void showSpeechRate(float ttsSpeed);

    void showReminderTime(Long value);

    void showHints(boolean enableHints);

    void showRomanizationLabel(boolean enabled, String text, boolean checked);

    void showDailyGoal(LanguageSource value);

    void refreshWordList();

    void showStartTime(TranslationMode value);

    void showInterfaceLanguage(String ttsEngine);

    void showCardFormat(ScopeOption value);

    void showWordSet(Language nativeLanguage, List<Language> filteredSets);

    void showDisplayOrder(TranslationVisibility value);
}
