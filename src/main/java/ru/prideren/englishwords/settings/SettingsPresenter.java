/*
 * Presenter for the settings screen: it reads and writes AppSettings, pushes each value to a
 * SettingsView and logs many changes through Analytics. loadSettings first pushes every stored
 * preference at once, then zips three asynchronous sources on the io scheduler and delivers the
 * combined result on the main thread. There applyLoadedSettings caches the word-set list and
 * decides which language-specific options appear. Changes that need repository work (region,
 * native language, daily goal) subscribe through small callback classes that re-enter the
 * presenter via its static on* methods. Every subscription is registered with addDisposable.
 */
package ru.prideren.englishwords.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppSettings;

import app.res.StringIds;

import app.catalog.Language;
import app.catalog.Promo;

import app.settings.options.AppLanguage;
import app.settings.options.AutoToggle;
import app.settings.options.LanguageSource;
import app.settings.options.QuietHours;
import app.settings.options.ScopeOption;
import app.settings.options.TimeoutOption;
import app.settings.options.TranslationMode;
import app.settings.options.TranslationVisibility;
import app.settings.options.VisibilityMode;

import app.ui.base.DisposingPresenter;

import app.ui.SortingUtils;
import app.ui.SpeechPlayer;
import app.ui.WordTextUtils;

import app.analytics.Analytics;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import common.CategoryLoadResult;

import ru.prideren.data.entities.db.DailyRecord;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.WordRepository;

import ru.prideren.englishwords.EnglishWordsApp;

import settings.listeners.GoalStateCombiner;

class SettingsPresenter extends DisposingPresenter<SettingsView> {
    private final WordRepository wordRepository;
    private final CategoryRepository categoryRepository;
    private final DailyRecordRepository dailyRecordRepository;
    private final AppSettings settings;
    private final SpeechPlayer speechPlayer;
    private final Analytics analytics;
    private final Context context;
    /**
     * Filled by applyLoadedSettings from the zipped load and reused by applyWordSet; null until
     * that load has delivered.
     */
    private List<Language> wordSets;

    SettingsPresenter(AppSettings settings, SpeechPlayer speechPlayer, Analytics analytics, Context context,
                      WordRepository wordRepository, CategoryRepository categoryRepository, DailyRecordRepository dailyRecordRepository) {
        this.settings = settings;
        this.speechPlayer = speechPlayer;
        this.analytics = analytics;
        this.context = context;
        this.wordRepository = wordRepository;
        this.categoryRepository = categoryRepository;
        this.dailyRecordRepository = dailyRecordRepository;
    }

    /**
     * Static entry points for the callback classes, each forwarding to the matching private
     * method; the subscriptions deliver to them on the main thread through observeOn.
     */
    public static void onRegionRefreshed(SettingsPresenter presenter, Promo region) {
        presenter.displayRegion(region);
    }

    public static void onWordSetRefreshed(SettingsPresenter presenter, Language language) {
        presenter.applyWordSet(language);
    }

    public static void onSettingsLoaded(SettingsPresenter presenter, CategoryLoadResult loadResult) {
        presenter.applyLoadedSettings(loadResult);
    }

    public static void onDailyGoalSaved(SettingsPresenter presenter, Long dailyGoal, DailyRecord result) {
        presenter.saveDailyGoal(dailyGoal, result);
    }

    private List<AppLanguage> buildLanguageList() {
        // The available languages are copied into a new ArrayList, so sorting reorders the copy
        // and leaves the list returned by getAvailable untouched.
        List<AppLanguage> languageList = new ArrayList<>(AppLanguage.getAvailable());
        SortingUtils.sortEngines(context, languageList);
        return languageList;
    }

    private void applyLoadedSettings(CategoryLoadResult loadResult) {
        // The first element of the load result is taken as the word-set list through a raw,
        // unchecked cast.
        wordSets = (List) loadResult.getFirst();
        // The word-set picker is shown only when there is a choice: with two sets it is sorted and
        // shown, while with zero or one nothing is pushed here.
        if (wordSets.size() > 1) {
            SortingUtils.sortByLocale(context, wordSets);
            getView().showWordSet(settings.getNativeLanguage(), wordSets);
        }
        // Boolean.TRUE.equals treats a null flag the same as false, so the region is shown only
        // for an explicit true.
        if (Boolean.TRUE.equals(loadResult.getThird())) {
            getView().showRegion(settings.getRegion());
        }

        // If the second flag is not true, the label is disabled with empty text. Otherwise the
        // hint picks the label: "KOR", "ZHO" and "JPN" each select their own string and any other
        // hint uses the transcription label. The checked state always comes from
        // isShowTranscription. Example: flag true and hint "ZHO" gives the pinyin label.
        if (!Boolean.TRUE.equals(loadResult.getSecond())) {
            getView().showRomanizationLabel(false,"", false);
        } else if (WordTextUtils.getEmptyHint().equals("KOR")) {
            getView().showRomanizationLabel(true, context.getString(StringIds.settings_show_romanization), settings.isShowTranscription());
        } else if (WordTextUtils.getEmptyHint().equals("ZHO")) {
            getView().showRomanizationLabel(true, context.getString(StringIds.settings_show_pinyin), settings.isShowTranscription());
        } else if (WordTextUtils.getEmptyHint().equals("JPN")) {
            getView().showRomanizationLabel(true, context.getString(StringIds.settings_show_romaji), settings.isShowTranscription());
        } else {
            getView().showRomanizationLabel( true, context.getString(StringIds.settings_show_transcription), settings.isShowTranscription());
        }

        // The kanji and kana options are enabled only for the hint "JPN". For any other hint they
        // are disabled with false and VisibilityMode.HIDE, while the stored preferences are left
        // unchanged.
        if (WordTextUtils.getEmptyHint().equals("JPN")) {
            getView().showKanjiOption(true, settings.isShowKanji());
            getView().showKanaOption(true, settings.getShowKanaAlongWithKanji());
        } else {
            getView().showKanjiOption(false, false);
            getView().showKanaOption(false, VisibilityMode.HIDE);
        }
    }

    /**
     * Runs only after the daily-record write has emitted, so the preference and the view change
     * only when that write succeeds.
     */
    private void saveDailyGoal(Long dailyGoal, DailyRecord result) {
        settings.setDailyGoal(dailyGoal);
        getView().showDailyGoal(dailyGoal);
    }

    /**
     * Runs after the native-language refresh. It re-pushes the word-set picker using the list
     * cached by applyLoadedSettings and the four mode settings, then asks the view to reload its
     * word list.
     */
    private void applyWordSet(Language language) {
        getView().showWordSet(language, wordSets);
        getView().showWordsKeyboardInput(settings.getEnableWordsKeyboardInput());
        getView().showGuessingGame(settings.getEnableGuessingGame());
        getView().showWordNewFirstLanguage(settings.getWordNewFirstLanguage());
        getView().showWordReviewFirstLanguage(settings.getWordReviewFirstLanguage());
        getView().refreshWordList();
    }

    private void displayRegion(Promo region) {
        getView().showRegion(region);
    }

    void setSleepMode(@NonNull QuietHours sleepMode) {
        settings.setNotificationsSleepMode(sleepMode);
        getView().showNotificationsSleepMode(sleepMode);
    }

    void setNotificationsThrottle(TimeoutOption notificationsThrottle) {
        settings.setNotificationsThrottle(notificationsThrottle);
        getView().showNotificationsThrottle(notificationsThrottle);
    }

    void setPictureDisplayStrategy(TranslationVisibility pictureDisplayStrategy) {
        settings.setPictureDisplayStrategy(pictureDisplayStrategy);
        getView().showPictureDisplayStrategy(pictureDisplayStrategy);
    }

    /**
     * The region is stored and logged at once, but the view shows it only after
     * refreshCategoryWords completes, through SettingsGoalRunnable and onRegionRefreshed.
     */
    void setRegion(Promo region) {
        settings.setRegion(region);
        analytics.logSettingsRegion(region.getCode());
        addDisposable(categoryRepository.refreshCategoryWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingsGoalRunnable(this, region)));
    }

    void setReviewWordsFromCategories(ScopeOption reviewWordsFromCategories) {
        settings.setReviewWordsFromCategories(reviewWordsFromCategories);
        getView().showReviewWordsFromCategories(reviewWordsFromCategories);
    }

    void setShowKanaAlongWithKanji(VisibilityMode showKanaAlongWithKanji) {
        settings.setShowKanaAlongWithKanji(showKanaAlongWithKanji);
        // Passes enabled as true unconditionally, unlike applyLoadedSettings, which gates the kana
        // option on the "JPN" hint.
        getView().showKanaOption(true, showKanaAlongWithKanji);
    }

    /**
     * Stores the kanji flag and refreshes the kanji option.
     */
    void setShowKanji(boolean showKanji) {
        settings.setShowKanji(showKanji);
        getView().showKanjiOption(true, showKanji);
    }

    /**
     * Stores the transcription flag; no view update follows.
     */
    void setShowTranscription(boolean showTranscription) {
        settings.setShowTranscription(showTranscription);
    }

    void setTtsEngine(String ttsEngine) {
        analytics.logSettingsTtsEngine(ttsEngine);
        settings.setTtsEngineAndroid(ttsEngine);
        getView().showTtsEngine(ttsEngine);
        speechPlayer.initEngine();
    }

    void setTtsSpeed(float ttsSpeed) {
        analytics.logSettingsTtsSpeed(ttsSpeed);
        settings.setTtsSpeed(ttsSpeed);
    }

    void setUiLanguage(AppLanguage language) {
        // The identity check returns early when the current language is picked again, skipping the
        // store, the list rebuild and applyTheme.
        if (language == settings.getUiLanguage())
            return;
        settings.setUiLanguage(language);
        getView().showUiLanguage(settings.getUiLanguage(),
                buildLanguageList());
        EnglishWordsApp.getInstance().applyTheme();
    }

    void setWordReviewFirstLanguage(LanguageSource firstLanguage) {
        analytics.logSettingsNewWordReviewFirstLanguage(firstLanguage.getLabel());
        settings.setWordReviewFirstLanguage(firstLanguage);
        getView().showWordReviewFirstLanguage(firstLanguage);
    }

    void  loadSettings() {
        // These synchronous pushes come first, so the screen shows stored values before the
        // asynchronous part below delivers.
        getView().showNightMode(settings.getNightMode());
        getView().showEnableAnimation(settings.isEnableAnimation());
        getView().showUiLanguage(settings.getUiLanguage(),buildLanguageList());
        getView().showWordsKeyboardInput(settings.getEnableWordsKeyboardInput());
        getView().showGuessingGame(settings.getEnableGuessingGame());
        getView().showWordNewFirstLanguage(settings.getWordNewFirstLanguage());
        getView().showWordReviewFirstLanguage(settings.getWordReviewFirstLanguage());
        getView().showPictureDisplayStrategy(settings.getPictureDisplayStrategy());
        getView().showDailyGoal(settings.getDailyGoal());
        getView().showReviewWordsFromCategories(settings.getReviewWordsFromCategories());
        getView().showInvertedSwipes(settings.isInvertedSwipes());
        getView().showEnableNotifications(settings.isEnableNotifications());
        getView().showNotificationsSleepMode(settings.getNotificationsSleepMode());
        getView().showNotificationsThrottle(settings.getNotificationsThrottle());
        getView().showAutoTts(settings.isEnableAutoTts());
        getView().showTtsEngine(settings.getTtsEngineAndroid());
        getView().showSpeechRate(settings.getTtsSpeed());

        // zip waits for all three sources before emitting once. Single.just evaluates
        // hasCapabilityRegions right away on the calling thread, not on the io scheduler.
        addDisposable(Single.zip(categoryRepository.loadFields(),
                wordRepository.hasTranscriptionsAsync(),
                Single.just(settings.hasCapabilityRegions()),
                new GoalStateCombiner())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingsLoadConsumer(this)));
    }

    void setAutoTts(boolean enableAutoTts) {
        analytics.logSettingsAutoTtsEnabled(enableAutoTts);
        settings.setEnableAutoTts(enableAutoTts);
    }

    void setDailyGoal(Long dailyGoal) {
        // A null goal is logged as "none", so a goal of 15 logs "15". The preference itself is
        // written later, in saveDailyGoal, after setValuesAsync emits.
        analytics.logSettingsDailyGoal(dailyGoal != null ? dailyGoal.toString() : "none");
        addDisposable(dailyRecordRepository.setValuesAsync(dailyGoal, dailyGoal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingsResultConsumer(this, dailyGoal)));
    }

    void setEnableAnimation(boolean enableAnimation) {
        analytics.logSettingsEnableAnimation(enableAnimation);
        settings.setEnableAnimation(enableAnimation);
    }

    void setGuessingGame(TranslationMode enableGuessingGame) {
        analytics.logSettingsEnableGuessingGame((enableGuessingGame).getLabel());
        settings.setEnableGuessingGame(enableGuessingGame);
        getView().showGuessingGame(enableGuessingGame);
    }

    void setWordsKeyboardInput(TranslationMode enableWordsKeyboardInput) {
        analytics.logSettingsEnableKeyboardInput((enableWordsKeyboardInput).getLabel());
        settings.setEnableWordsKeyboardInput(enableWordsKeyboardInput);
        getView().showWordsKeyboardInput(enableWordsKeyboardInput);
    }

    void setNotificationsEnabled(boolean enableNotifications) {
        analytics.logSettingsEnableNotifications(enableNotifications);
        settings.setEnableNotifications(enableNotifications);
        getView().showEnableNotifications(enableNotifications);
    }

    void setInvertedSwipes(boolean invertedSwipes) {
        settings.setInvertedSwipes(invertedSwipes);
    }

    /**
     * The language is stored before the refresh starts. The view is updated only when the refresh
     * completes, through SettingsWordRunnable and applyWordSet.
     */
    void setNativeLanguage(Language language) {
        analytics.logSettingsNativeLanguage(language.getCode());
        settings.setNativeLanguage(language);
        addDisposable(categoryRepository.refreshCategoryWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingsWordRunnable(this, language)));
    }

    void setNewWordFirstLanguage(LanguageSource source) {
        analytics.logSettingsNewWordFirstLanguage(source.getLabel());
        settings.setWordNewFirstLanguage(source);
        getView().showWordNewFirstLanguage(source);
    }

    void setTheme(AutoToggle autoToggle) {
        // An unchanged mode returns before logging. Otherwise applyTheme is called only after the
        // new mode has been stored.
        if(autoToggle == settings.getNightMode())
            return;
        analytics.logSettingsNightMode(autoToggle);
        settings.setNightMode(autoToggle);
        getView().showNightMode(autoToggle);
        EnglishWordsApp.getInstance().applyTheme();
    }
}
