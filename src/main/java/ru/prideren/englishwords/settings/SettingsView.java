/*
 * Contract between SettingsPresenter and the settings screen, with one show call per setting that
 * takes the value the presenter has just read from or written to AppSettings. The two-argument
 * option calls separate whether a control is enabled from its checked or selected value. This lets
 * the presenter disable the kanji, kana and romanization controls without touching the stored
 * preferences. refreshWordList takes no argument and is issued after a native-language change.
 */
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

interface SettingsView extends MvpView {

    void showUiLanguage(AppLanguage currentAppLanguage, List<AppLanguage> appLanguages);

    void showEnableAnimation(boolean enableAnimation);

    void showNotificationsThrottle(TimeoutOption value);

    void showNightMode(AutoToggle value);

    void showWordNewFirstLanguage(LanguageSource value);

    void showRegion(Promo region);

    void showWordsKeyboardInput(TranslationMode value);

    void showInvertedSwipes(boolean invertedSwipes);

    void showKanjiOption(boolean enabled, boolean checked);

    void showNotificationsSleepMode(QuietHours sleepMode);

    void showKanaOption(boolean enabled, VisibilityMode value);

    void showEnableNotifications(boolean showNotifications);

    void showSpeechRate(float ttsSpeed);

    /**
     * May receive null when the goal is cleared, the case that setDailyGoal logs as "none".
     */
    void showDailyGoal(Long value);

    void showAutoTts(boolean enableAutoTts);

    void showRomanizationLabel(boolean enabled, String text, boolean checked);

    void showWordReviewFirstLanguage(LanguageSource value);

    void refreshWordList();

    void showGuessingGame(TranslationMode value);

    void showTtsEngine(String ttsEngine);

    void showReviewWordsFromCategories(ScopeOption value);

    /**
     * The presenter calls this from the load path only when more than one set exists; after a
     * native-language change it passes whatever list was cached.
     */
    void showWordSet(Language nativeLanguage, List<Language> filteredSets);

    void showPictureDisplayStrategy(TranslationVisibility value);
}
