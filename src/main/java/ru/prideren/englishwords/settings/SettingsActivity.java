/*
 * Runs the settings screen as the view half of an MVP pair, and it holds no settings logic of its
 * own. onCreate looks up every row, switch and slider, then asks the presenter to load settings.
 * The presenter answers through the show* callbacks, which fill a label/value option list per row,
 * record the current item's index and attach a click listener. Clicking a row opens a
 * single-choice dialog tagged with a fixed string, and the dialog's callback uses that tag to find
 * the same option list and forwards the chosen value to the presenter. Switches are refreshed with
 * their listener detached, and the daily goal and sleep mode use their own dialog fragments that
 * read and write through this activity.
 */
package ru.prideren.englishwords.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.ump.FormError;

import app.language.LanguageProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.prefs.AppSettings;

import app.res.ArrayRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.SliderView;

import sd.GoalRepository;

import app.ui.ViewUtils;
import app.ui.EnumChoiceUtils;
import app.ui.ProgressDialogHelper;
import app.ui.TtsEngineLister;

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

import cards.CardDisplayOptions;

import app.premium.SubscriptionPlan;

import billing.BillingState;

import app.analytics.Analytics;

/**
 * Acts as the SettingsView for SettingsPresenter and as the listener for the single-choice,
 * daily-goal and sleep-mode dialogs, so all dialog results come back here before reaching the
 * presenter.
 */
public class SettingsActivity extends BaseMvpActivity<SettingsView, SettingsPresenter>
        implements SettingsView, SingleChoiceDialogFragment.SingleChoiceSelectListener,
        SingleChoiceDialogFragment.SingleChoiceDismissListener, DailyGoalDialogFragment.DailyGoalListener,
        SleepModeDialogFragment.SleepModeListener {

    /**
     * Read at call time for the saved native language, both to build language-dependent option
     * labels and to check whether a newly picked native language differs from the saved one.
     */
    @Inject
    AppSettings appSettings;
    /**
     * Consulted only in onCreate, as one of the three conditions for showing the ads
     * personalization button.
     */
    @Inject
    BillingState billingState;
    /**
     * Like billingState, used only in onCreate to decide whether the ads personalization button is
     * shown.
     */
    @Inject
    RemoteConfigReader remoteConfigReader;
    /**
     * Supplies the installed speech engines that showTtsEngine turns into options.
     */
    @Inject
    TtsEngineLister ttsEngineLister;
    /**
     * Logs a settings-open event from onStart.
     */
    @Inject
    Analytics analytics;
    /**
     * Its availability decides, in refreshWordList, whether the picture display strategy row is
     * shown at all.
     */
    @Inject
    CardDisplayOptions cardDisplayOptions;

    /**
     * Rows of the screen, all assigned in onCreate before loadSettings runs; the presenter's show*
     * callbacks dereference them, so none may be used before onCreate reaches that point.
     */
    private SelectionView uiLanguageView;
    private SelectionView nativeLanguageView;
    private SelectionView regionView;
    private SelectionView firstWordLanguageView;
    private SelectionView wordReviewLanguageView;
    private SelectionView pictureStrategyView;
    private SelectionView reviewCategoriesView;
    private SelectionView themeView;
    private SwitchMaterial kanjiSwitch;
    private SwitchMaterial autoTtsSwitch;
    private SwitchMaterial transcriptionSwitch;
    private SwitchMaterial notificationsSwitch;
    private SwitchMaterial invertedSwipesSwitch;
    private SwitchMaterial enableAnimationSwitch;
    private SelectionView wordsInputView;
    private SelectionView guessingGameView;
    private SelectionView throttleView;
    private SelectionView sleepModeView;
    private SelectionView dailyGoalView;
    private SelectionView kanaView;
    private SelectionView ttsEngineView;
    /**
     * Speech rate slider whose positions map one-to-one onto speedOptions.
     */
    private SliderView speedSlider;


    /**
     * Each list is cleared and refilled by its show* method and later indexed directly by the
     * dialog's which argument, so the order shown in a dialog is exactly the order of the list it
     * was built from.
     */
    private final List<EnumChoiceUtils.EnumChoice<AutoToggle>> themeOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<AppLanguage>> uiLanguageOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<Language>> nativeLanguageOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<Promo>> regionOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<LanguageSource>> wordFirstLanguageOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<TranslationMode>> wordsKeyboardOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<TranslationMode>> guessingGameOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<LanguageSource>> wordReviewLanguageOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<VisibilityMode>> kanaOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<TranslationVisibility>> pictureStrategyOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<ScopeOption>> reviewCategoriesOptions = new ArrayList<>();
    private final List<EnumChoiceUtils.EnumChoice<TimeoutOption>> throttleOptions = new ArrayList<>();
    /**
     * Values are engine package names; position 0 is the default entry with a null value.
     */
    private final List<EnumChoiceUtils.EnumChoice<String>> ttsEngineOptions = new ArrayList<>();
    /**
     * Each index is the position of the currently saved value inside its option list and is passed
     * to the dialog as the preselected item.
     */
    private int uiLanguageIndex, nativeLanguageIndex, regionIndex, wordFirstLanguageIndex, wordsKeyboardIndex;
    private int guessingGameIndex, wordReviewFirstLanguageIndex, kanaIndex, pictureStrategyIndex, reviewCategoriesIndex, themeIndex;
    /**
     * resultFlags gathers bits that are passed to setResult; only the native-language branch of
     * onSingleChoiceSelected adds to it, and bits once set stay set.
     */
    private int throttleIndex, resultFlags, ttsEngineIndex;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Built once in onCreate; findSpeedIndex searches it and the slider displays it.
     */
    private List<SliderView.Option> speedOptions;

    /**
     * Null means no goal is set, which showDailyGoal renders as the short "not set" label.
     */
    private Long dailyGoal;
    /**
     * Holds the value from the last showNotificationsSleepMode call and is null before that call.
     */
    private QuietHours quietHours;

    /**
     * Plain explicit intent with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before base-class
        // setup and before any code below reads them.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);

        CollapsingHeaderView header = findViewById(ViewIds.settings_header);
        CollapsingAppBarLayout appBar = findViewById(ViewIds.settings_app_bar);
        appBar.setShadowView(findViewById(ViewIds.settings_shadow_view));

        header.setTitle(StringIds.settings_title);
        header.setBackButtonClickListener(this::onBackClicked);

        themeView = findViewById(ViewIds.settings_theme);
        themeView.setTitle(StringIds.settings_theme);

        NestedScrollView scrollView = findViewById(ViewIds.settings_scroll);
        // Insets go to the scroll view as bottom padding and to the app bar as top padding,
        // through applyScrollInsets.
        applyInsets((topInset, bottomInset) -> applyScrollInsets(scrollView, appBar, topInset, bottomInset));

        enableAnimationSwitch = findViewById(ViewIds.settings_enable_animation);

        // The options must exist before setValues and before findSpeedIndex can be called; the
        // slider starts at index 0 until showSpeechRate moves it.
        speedOptions = buildSpeedOptions();
        speedSlider = findViewById(ViewIds.settings_tts_speed_slider);
        speedSlider.setTitle(StringIds.settings_tts_speed);
        speedSlider.setValues(speedOptions, 0);
        speedSlider.setListener(this::onSpeedSelected);
        speedSlider.setCollapsableSlider(false);
        uiLanguageView = findViewById(ViewIds.settings_ui_language);
        uiLanguageView.setTitle(StringIds.settings_ui_language);
        nativeLanguageView = findViewById(ViewIds.settings_native_language);
        nativeLanguageView.setTitle(StringIds.settings_native_language);
        // No title is set here; showRegion sets it when the presenter calls it.
        regionView = findViewById(ViewIds.settings_region);
        wordsInputView = findViewById(ViewIds.settings_words_input_mode);
        wordsInputView.setTitle(StringIds.settings_enable_words_input);
        guessingGameView = findViewById(ViewIds.settings_guessing_game);
        guessingGameView.setTitle(StringIds.settings_enable_guessing_game);
        firstWordLanguageView = findViewById(ViewIds.settings_first_word_language);
        firstWordLanguageView.setTitle(StringIds.settings_first_word_language);
        wordReviewLanguageView = findViewById(ViewIds.settings_second_word_language);
        wordReviewLanguageView.setTitle(StringIds.settings_second_word_language);
        transcriptionSwitch = findViewById(ViewIds.settings_show_transcription);
        kanjiSwitch = findViewById(ViewIds.settings_show_kanji);
        kanaView = findViewById(ViewIds.settings_show_kana_along_with_kanji);
        kanaView.setTitle(StringIds.settings_show_kana_along_with_kanji);
        pictureStrategyView = findViewById(ViewIds.settings_picture_display_strategy);
        pictureStrategyView.setTitle(StringIds.settings_picture_display_strategy);
        // Must run after pictureStrategyView is assigned just above, because it reads that field.
        refreshWordList();
        dailyGoalView = findViewById(ViewIds.settings_daily_goal);
        dailyGoalView.setTitle(StringIds.settings_daily_goal);
        reviewCategoriesView = findViewById(ViewIds.settings_review_words_from_categories);
        reviewCategoriesView.setTitle(StringIds.settings_review_words_categories);
        invertedSwipesSwitch = findViewById(ViewIds.settings_inverted_swipes);
        notificationsSwitch = findViewById(ViewIds.settings_enable_notifications);
        sleepModeView = findViewById(ViewIds.settings_notifications_sleep_mode);
        sleepModeView.setTitle(StringIds.settings_notifications_sleep_mode);
        throttleView = findViewById(ViewIds.settings_notifications_throttle);
        throttleView.setTitle(StringIds.settings_notifications_throttle);
        ttsEngineView = findViewById(ViewIds.settings_tts_engine);
        ttsEngineView.setTitle(StringIds.settings_tts_engine);
        autoTtsSwitch = findViewById(ViewIds.settings_auto_tts);

        progressDialogHelper = new ProgressDialogHelper(this);

        // Placed after every findViewById, since the show* callbacks it triggers write into these
        // fields.
        getPresenter().loadSettings();


        // Setup ads personalization settings if needed.
        GoalRepository goalRepository = new GoalRepository(this);

        // All three conditions must hold; otherwise the button, label and container keep whatever
        // visibility the layout gives them.
        if (billingState.getSubscriptionPlan() == SubscriptionPlan.FREE &&
                remoteConfigReader.isAdsEnabled() &&
                goalRepository.getConsentStatus() == 3) {
            Button adsPersonalizationButton = findViewById(ViewIds.settings_btn_ads_personalization);

            adsPersonalizationButton.setOnClickListener(
                    view -> showPersonalizationForm(goalRepository, view));
            // Ensure the container is visible so the button can appear
            View otherSectionContainer = findViewById(ViewIds.settings_other_section_container);
            View otherLabel = findViewById(ViewIds.settings_other_label);

            // The container and label are made visible together with the button, so the button
            // never sits inside a hidden section.
            otherSectionContainer.setVisibility(View.VISIBLE);
            otherLabel.setVisibility(View.VISIBLE);
            adsPersonalizationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the speech-rate choices as one-decimal labels paired with float values. The labels
     * follow the default locale, so the separator may be a comma, as in "0,5".
     */
    private List<SliderView.Option> buildSpeedOptions() {
        List<SliderView.Option> options = new ArrayList<>();
        // The loop runs from 0.1 in steps of 0.1 and stops once the running sum is within 0.001 of
        // 2 or reaches 2. Because float steps accumulate small errors, the sum near 2 can be just
        // under or just over it, and both checks catch that. The loop yields the values up to 1.9,
        // which is 19 options.
        for (float speedValue = 0.1f; Math.abs(speedValue - 2f) > 0.001 && speedValue < 2f; speedValue += 0.1) {
            options.add(new SliderView.Option(String.format(Locale.getDefault(), "%.1f", speedValue), speedValue));
        }
        // 2.0 is appended as an exact constant, so the last option is exactly 2 rather than an
        // accumulated sum, making 20 options in all.
        options.add(new SliderView.Option(String.format(Locale.getDefault(), "%.1f", 2f), 2f));
        return options;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not only on first creation.
        analytics.logSettingsOpen();
    }

    /**
     * Builds the label for one throttle option. A null getSeconds value gives the "off" string.
     * Values below 60 use the minutes plural resource with the number itself, for example 30 gives
     * the quantity 30. Values of 60 or more are divided by 60 with integer division into the hours
     * plural, so 120 gives 2 and 90 gives 1. Every non-null result is then wrapped in the throttle
     * value template.
     */
    private String formatThrottle(TimeoutOption option) {
        String itemValue;
        Integer seconds = option.getSeconds();
        if (seconds == null) {
            itemValue = getString(StringIds.settings_notifications_throttle_off);
        } else {
            if (seconds < 60) {
                itemValue = getResources().getQuantityString(StringIds.settings_notifications_throttle_minutes, seconds, seconds);
            } else {
                itemValue = getResources().getQuantityString(StringIds.settings_notifications_throttle_hours, seconds / 60, seconds / 60);
            }
            itemValue = getString(StringIds.settings_notifications_throttle_value, itemValue);
        }
        return itemValue;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Keeps the scroll view's left, top and right padding and sets the bottom to the inset plus
     * 16dp, so the last row clears the system bar; the top inset goes to the app bar instead. For
     * example, a 48px bottom inset at a density of 2 gives 48 + 32 = 80px.
     */
    public static void applyScrollInsets(NestedScrollView scrollView, CollapsingAppBarLayout appBar,
                                          int topInset, int bottomInset) {
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(),
                bottomInset + ViewUtils.dpToPx(16.0F));
        appBar.setTopPadding(topInset);
    }

    private void onSpeedSelected(SliderView.Option option) {
        // The float value of the chosen option is sent as is, and the label is not used.
        getPresenter().setTtsSpeed(option.value);
    }

    /**
     * Linear nearest-match search over speedOptions. Because the comparison is strict, a tie keeps
     * the earlier index. For example, 1.04 maps to the 1.0 option at index 9. Out-of-range speeds
     * map to the ends, so 5.0 gives the last index and 0 gives index 0. NaN never compares
     * smaller, so it also gives 0.
     */
    private int findSpeedIndex(float speed) {
        int bestIndex = 0;
        float bestDiff = Float.MAX_VALUE;
        for (int i = 0; i < speedOptions.size(); i++) {
            float diff = Math.abs(speed - speedOptions.get(i).value);
            if (diff < bestDiff) {
                bestDiff = diff;
                bestIndex = i;
            }
        }
        return bestIndex;
    }
    private void showPersonalizationForm(GoalRepository consentInformation, View view) {
        // The clicked view is not used; any failure reported by the form is passed to
        // showConsentError.
        consentInformation.showConsentForm(this, this::showConsentError);
    }

    @Override
    public QuietHours getSleepMode() {
        // Read back by the sleep-mode dialog flow; it is null until the presenter has called
        // showNotificationsSleepMode.
        return quietHours;
    }

    /**
     * Rebuilds the list on every call. The default entry with a null value goes first, then one
     * entry per installed engine. The index starts at 0 and moves to the last engine whose package
     * name equals ttsEngine, so an unknown or null engine leaves the default selected. For
     * example, with two engines where the second matches, the index is 2.
     */
    @Override
    public void showTtsEngine(String ttsEngine) {
        ttsEngineOptions.clear();
        ttsEngineOptions.add(new EnumChoiceUtils.EnumChoice<>(getString(StringIds.settings_default), null));
        ttsEngineIndex = 0;
        for (TtsEngineLister.EngineInfo info : ttsEngineLister.getEngines()) {
            ttsEngineOptions.add(new EnumChoiceUtils.EnumChoice<>(info.label, info.packageName));
            if (info.packageName.equals(ttsEngine)) {
                ttsEngineIndex = ttsEngineOptions.size() - 1;
            }
        }
        ttsEngineView.setValue(ttsEngineOptions.get(ttsEngineIndex).getLabel());
        ttsEngineView.setOnClickListener(this::showTtsEnginePicker);
    }

    @Override
    public void showUiLanguage(AppLanguage currentAppLanguage, List<AppLanguage> appLanguages) {
        // Labels are built in the same order as appLanguages, so label i pairs with language i in
        // populateChoices, which returns the index of currentAppLanguage.
        String[] itemValues = new String[appLanguages.size()];
        for (int i = 0; i < appLanguages.size(); i++) {
            itemValues[i] = appLanguages.get(i).getDisplayName(this);
        }
        uiLanguageIndex = EnumChoiceUtils.populateChoices(uiLanguageOptions, currentAppLanguage, itemValues,
                appLanguages.toArray(new AppLanguage[0]));

        uiLanguageView.setValue(uiLanguageOptions.get(uiLanguageIndex).getLabel());
        uiLanguageView.setOnClickListener(this::showUiLanguagePicker);
        uiLanguageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWordSet(Language currentNativeLanguage, List<Language> nativeLanguages) {
        String[] itemValues = new String[nativeLanguages.size()];
        for (int i = 0; i < nativeLanguages.size(); i++) {
            // Each label is the localized name resource of the language's profile, looked up by
            // its lower-case code.
            itemValues[i] = getString(LanguageProfile.forLanguageCode(nativeLanguages.get(i).getLowerCode()).getNameRes());
        }
        nativeLanguageIndex = EnumChoiceUtils.populateChoices(nativeLanguageOptions, currentNativeLanguage,
                itemValues, nativeLanguages.toArray(new Language[0]));
        nativeLanguageView.setValue(nativeLanguageOptions.get(nativeLanguageIndex).getLabel());
        nativeLanguageView.setOnClickListener(this::showNativeLanguagePicker);
        nativeLanguageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRegion(Promo region) {
        String[] itemValues = new String[Promo.EMPTY_ARRAY.length];
        for (int i = 0; i < Promo.EMPTY_ARRAY.length; i++) {
            itemValues[i] = getString(Promo.EMPTY_ARRAY[i].getLimit());
        }
        // The option set is Promo.EMPTY_ARRAY in its declared order, with labels from each
        // element's getLimit string resource.
        regionIndex = EnumChoiceUtils.populateChoices(regionOptions, region, itemValues, Promo.EMPTY_ARRAY);
        regionView.setTitle(0);
        regionView.setValue(regionOptions.get(regionIndex).getLabel());
        regionView.setOnClickListener(this::showRegionPicker);
        regionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNightMode(AutoToggle theme) {
        String[] themeValues = getResources().getStringArray(ArrayRes.settings_theme_options);
        // The labels come from a string array resource; the returned index marks the saved theme
        // among the filled options.
        themeIndex = EnumChoiceUtils.populateFromLabels(themeOptions, theme, themeValues);
        themeView.setValue(themeOptions.get(themeIndex).getLabel());
        themeView.setOnClickListener(this::showThemePicker);
        themeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWordNewFirstLanguage(LanguageSource wordLanguage) {
        // The native language is read at call time, so the labels reflect whatever native language
        // is saved when the presenter calls this, not when the dialog opens.
        LanguageProfile languageProfile = LanguageProfile.forLanguageCode(appSettings.getNativeLanguage().getLowerCode());
        wordFirstLanguageIndex = EnumChoiceUtils.populateFromResources(this, wordFirstLanguageOptions, wordLanguage,
                languageProfile.getDefaultLanguageSourceRes());
        firstWordLanguageView.setValue(wordFirstLanguageOptions.get(wordFirstLanguageIndex).getLabel());
        firstWordLanguageView.setOnClickListener(this::showWordFirstLanguagePicker);
    }

    @Override
    public void showNotificationsThrottle(TimeoutOption throttle) {
        // getDeclaringClass is used so that all constants of the enum are listed, even if the
        // passed constant has its own class body.
        TimeoutOption[] throttles = throttle.getDeclaringClass().getEnumConstants();
        String[] throttleLabels = new String[throttles.length];
        for (int i = 0; i < throttles.length; i++) {
            throttleLabels[i] = formatThrottle(throttles[i]);
        }
        throttleIndex = EnumChoiceUtils.populateFromLabels(throttleOptions, throttle, throttleLabels);
        throttleView.setValue(throttleOptions.get(throttleIndex).getLabel());
        throttleView.setOnClickListener(this::showThrottlePicker);
    }

    @Override
    public void showWordsKeyboardInput(TranslationMode wordsKeyboardInput) {
        // Same native-language lookup as showWordNewFirstLanguage, but it uses the profile's
        // translation-mode label resource.
        LanguageProfile languageProfile = LanguageProfile.forLanguageCode(appSettings.getNativeLanguage().getLowerCode());
        wordsKeyboardIndex = EnumChoiceUtils.populateFromResources(this, wordsKeyboardOptions, wordsKeyboardInput,
                languageProfile.getDefaultTranslationModeRes());
        wordsInputView.setValue(wordsKeyboardOptions.get(wordsKeyboardIndex).getLabel());
        wordsInputView.setOnClickListener(this::showWordsKeyboardPicker);
    }

    @Override
    public void showGuessingGame(TranslationMode guessingGame) {
        LanguageProfile languageProfile = LanguageProfile.forLanguageCode(appSettings.getNativeLanguage().getLowerCode());
        // Shares the translation-mode label resource with the keyboard-input row but fills its own
        // list and index.
        guessingGameIndex = EnumChoiceUtils.populateFromResources(this, guessingGameOptions, guessingGame,
                languageProfile.getDefaultTranslationModeRes());
        guessingGameView.setValue(guessingGameOptions.get(guessingGameIndex).getLabel());
        guessingGameView.setOnClickListener(this::showGuessingGamePicker);
    }

    @Override
    public void showWordReviewFirstLanguage(LanguageSource wordReviewLanguage) {
        // Uses the same language-source labels as the new-word row, kept in a separate list.
        LanguageProfile languageProfile = LanguageProfile.forLanguageCode(appSettings.getNativeLanguage().getLowerCode());
        wordReviewFirstLanguageIndex = EnumChoiceUtils.populateFromResources(this, wordReviewLanguageOptions,
                wordReviewLanguage, languageProfile.getDefaultLanguageSourceRes());
        wordReviewLanguageView.setValue(wordReviewLanguageOptions.get(wordReviewFirstLanguageIndex).getLabel());
        wordReviewLanguageView.setOnClickListener(this::showWordReviewLanguagePicker);
    }

    @Override
    public void showKanaOption(boolean enabled, VisibilityMode visibilityMode) {
        // When disabled, the row is hidden and its options are not rebuilt; its earlier list and
        // listener remain but cannot be reached while the row is gone.
        kanaView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            kanaIndex = EnumChoiceUtils.populateFromLabels(kanaOptions, visibilityMode,
                    getResources().getStringArray(ArrayRes.settings_show_kana_along_with_kanji_options));
            kanaView.setValue(kanaOptions.get(kanaIndex).getLabel());
            kanaView.setOnClickListener(this::showKanaPicker);
        }
    }

    @Override
    public void showEnableNotifications(boolean enableNotifications) {
        // The listener is detached while the state is set, so a programmatic update does not call
        // the presenter back as if the user had toggled it.
        notificationsSwitch.setOnCheckedChangeListener(null);
        notificationsSwitch.setChecked(enableNotifications);
        notificationsSwitch.setOnCheckedChangeListener(this::onEnableNotificationsToggled);
        // The sleep-mode and throttle rows follow the notifications switch and are only enabled
        // while notifications are on.
        sleepModeView.setEnabled(enableNotifications);
        throttleView.setEnabled(enableNotifications);
    }

    @Override
    public void showPictureDisplayStrategy(TranslationVisibility pictureDisplayStrategy) {
        pictureStrategyIndex = EnumChoiceUtils.populateFromLabels(pictureStrategyOptions, pictureDisplayStrategy,
                getResources().getStringArray(ArrayRes.settings_picture_display_strategy_options));
        pictureStrategyView.setValue(pictureStrategyOptions.get(pictureStrategyIndex).getLabel());

        pictureStrategyView.setOnClickListener(this::showPictureDisplayPicker);
    }

    @Override
    public void refreshWordList() {
        // Only NOT_AVAILABLE hides the row; any other availability shows it.
        pictureStrategyView.setVisibility(cardDisplayOptions.getAvailability() == CardDisplayOptions.Availability.NOT_AVAILABLE ?
               View.GONE : View.VISIBLE);
    }

    @Override
    public void showReviewWordsFromCategories(ScopeOption reviewWordsFromCategories) {
        // Labels come from a string array resource in the order populateFromLabels pairs them with
        // the options.
        reviewCategoriesIndex = EnumChoiceUtils.populateFromLabels(reviewCategoriesOptions, reviewWordsFromCategories,
                getResources().getStringArray(ArrayRes.settings_review_words_categories_options));
        reviewCategoriesView.setValue(reviewCategoriesOptions.get(reviewCategoriesIndex).getLabel());
        reviewCategoriesView.setOnClickListener(this::showReviewCategoriesPicker);
    }

    @Override
    public void showInvertedSwipes(boolean invertedSwipes) {
        // Same detach, set, reattach order as the other switches, so no toggle callback fires for
        // this update.
        invertedSwipesSwitch.setOnCheckedChangeListener(null);
        invertedSwipesSwitch.setChecked(invertedSwipes);
        invertedSwipesSwitch.setOnCheckedChangeListener(this::onInvertedSwipesToggled);
    }

    @Override
    public void showDailyGoal(Long dailyGoal) {
        this.dailyGoal = dailyGoal;
        // The goal is stored in the field as well as shown, so getCurrentGoal returns it; null
        // shows the short "not set" label instead of a number.
        dailyGoalView.setValue(dailyGoal != null ? String.valueOf(dailyGoal) : getString(StringIds.stats_goal_not_set_short));
        dailyGoalView.setOnClickListener(this::showDailyGoalDialog);
    }

    @Override
    public Long getCurrentGoal() {
        return this.dailyGoal;
    }

    @Override
    public void saveGoal(Long goal) {
        // The goal is kept in the field so getCurrentGoal returns the new value, and it is also
        // saved through the presenter.
        dailyGoal = goal;
        getPresenter().setDailyGoal(goal);
    }

    @Override
    public void showNotificationsSleepMode(QuietHours quietHours) {
        this.quietHours = quietHours;
        // When enabled, the label is the start and end values joined by " - ", using their string
        // forms; otherwise the "off" string is shown.
        this.sleepModeView.setValue(quietHours.isEnabled() ?
                quietHours.getStart() + " - " + quietHours.getEnd() : getString(StringIds.settings_notifications_sleep_mode_off));
        this.sleepModeView.setOnClickListener(this::showSleepModeDialog);
    }

    @Override
    public void showEnableAnimation(boolean enableAnimation) {
        enableAnimationSwitch.setOnCheckedChangeListener(null);
        enableAnimationSwitch.setChecked(enableAnimation);
        enableAnimationSwitch.setOnCheckedChangeListener(this::onEnableAnimationToggled);
    }

    @Override
    public void showKanjiOption(boolean enabled, boolean value) {
        // The listener is always detached first but reattached only when enabled, so a hidden
        // switch has no listener. The kana row's enabled state follows the kanji value only inside
        // the enabled branch.
        kanjiSwitch.setVisibility(enabled ? View.VISIBLE : View.GONE);
        kanjiSwitch.setOnCheckedChangeListener(null);
        if (enabled) {
            kanjiSwitch.setChecked(value);
            kanjiSwitch.setOnCheckedChangeListener(this::onShowKanjiToggled);
            kanaView.setEnabled(value);
        }
    }

    @Override
    public void showRomanizationLabel(boolean enabled, String title, boolean value) {
        transcriptionSwitch.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The title is set even when the switch is hidden.
        transcriptionSwitch.setText(title);
        transcriptionSwitch.setOnCheckedChangeListener(null);
        if (enabled) {
            transcriptionSwitch.setChecked(value);
            transcriptionSwitch.setOnCheckedChangeListener(this::onShowTranscriptionToggled);
        }
    }

    @Override
    public void showAutoTts(boolean enableAutoTts) {
        // The listener is detached while the value is set, so loading the state does not call
        // setAutoTts.
        autoTtsSwitch.setOnCheckedChangeListener(null);
        autoTtsSwitch.setChecked(enableAutoTts);
        autoTtsSwitch.setOnCheckedChangeListener(this::onAutoTtsToggled);
    }

    @Override
    public void showSpeechRate(float speechRate) {
        // The stored rate snaps to the nearest slider option, so 0.95 would select 0.9 or 1.0,
        // whichever is closer in float terms.
        speedSlider.setCurrentValueIndex(findSpeedIndex(speechRate));
    }

    /**
     * Only ui_language and theme are saved on dismiss. For these two, onSingleChoiceSelected just
     * previews the label on the row, and the value is committed to the presenter when the dialog
     * closes. Every other tag is ignored here.
     */
    @Override
    public void onSingleChoiceDismissed(SingleChoiceDialogFragment fragment, int which) {
        String tag = fragment.getTag();
        switch (tag) {
            case "ui_language":
                getPresenter().setUiLanguage(uiLanguageOptions.get(which).getValue());
                break;
            case "theme":
                getPresenter().setTheme(themeOptions.get(which).getValue());
                break;
        }
    }

    /**
     * Routes by the dialog's fragment tag, and each tag must match the string passed to
     * showOptionDialog by the matching picker. Most tags save immediately. For ui_language and
     * theme, only the row's label changes, and saving waits for onSingleChoiceDismissed.
     */
    @Override
    public void onSingleChoiceSelected(SingleChoiceDialogFragment fragment, int which) {
        String tag = fragment.getTag();
        switch (tag) {
            case "picture_display_strategy":
                getPresenter().setPictureDisplayStrategy(pictureStrategyOptions.get(which).getValue());
                break;
            case "ui_language":
                uiLanguageView.setValue(uiLanguageOptions.get(which).getLabel());
                break;
            case "tts_engine":
                getPresenter().setTtsEngine(ttsEngineOptions.get(which).getValue());
                break;
            case "region":
                getPresenter().setRegion(regionOptions.get(which).getValue());
                break;
            case "new_word_first_language":
                getPresenter().setNewWordFirstLanguage(wordFirstLanguageOptions.get(which).getValue());
                break;
            case "guessing_game":
                getPresenter().setGuessingGame(guessingGameOptions.get(which).getValue());
                break;
            case "words_keyboard_input":
                getPresenter().setWordsKeyboardInput(wordsKeyboardOptions.get(which).getValue());
                break;
            case "word_review_first_language":
                getPresenter().setWordReviewFirstLanguage(wordReviewLanguageOptions.get(which).getValue());
                break;
            case "show_kana_along_with_kanji":
                getPresenter().setShowKanaAlongWithKanji(kanaOptions.get(which).getValue());
                break;
            case "theme":
                themeView.setValue(themeOptions.get(which).getLabel());
                break;
            case "review_words_from_categories":
                getPresenter().setReviewWordsFromCategories(reviewCategoriesOptions.get(which).getValue());
                break;
            case "notifications_throttle":
                getPresenter().setNotificationsThrottle(throttleOptions.get(which).getValue());
                break;
            case "native_language":
                Language selectedLanguage = nativeLanguageOptions.get(which).getValue();
                // Re-selecting the saved native language does nothing, so no result is set.
                if (appSettings.getNativeLanguage() != selectedLanguage) {
                    getPresenter().setNativeLanguage(selectedLanguage);
                    // The bits are ORed into resultFlags, and the accumulated value is handed to
                    // setResult as the result code for the caller.
                    resultFlags |= 3;
                    setResult(resultFlags);
                }
        }
    }

    @Override
    public void saveSleepMode(QuietHours quietHours) {
        // Forwarded straight to the presenter; the row label changes only when the presenter calls
        // showNotificationsSleepMode again.
        getPresenter().setSleepMode(quietHours);
    }

    /**
     * Each toggle handler forwards the new checked state to its own presenter setter. These
     * handlers are only attached after the show* methods have set the initial state.
     */
    private void onShowKanjiToggled(CompoundButton buttonView, boolean isChecked) {
        getPresenter().setShowKanji(isChecked);
    }

    private void onEnableNotificationsToggled(CompoundButton buttonView, boolean isChecked) {
        getPresenter().setNotificationsEnabled(isChecked);
    }

    private void onInvertedSwipesToggled(CompoundButton buttonView, boolean isChecked) {
        getPresenter().setInvertedSwipes(isChecked);
    }

    private void onAutoTtsToggled(CompoundButton buttonView, boolean isChecked) {
        getPresenter().setAutoTts(isChecked);
    }

    private void onEnableAnimationToggled(CompoundButton buttonView, boolean isChecked) {
        getPresenter().setEnableAnimation(isChecked);
    }


    private void onShowTranscriptionToggled(CompoundButton buttonView, boolean isChecked) {
        getPresenter().setShowTranscription(isChecked);
    }

    /**
     * Each picker opens the shared option dialog with its list, its preselected index and the tag
     * that onSingleChoiceSelected and onSingleChoiceDismissed switch on.
     */
    private void showUiLanguagePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, uiLanguageOptions, uiLanguageIndex, "ui_language");
    }

    private void showTtsEnginePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, ttsEngineOptions, ttsEngineIndex, "tts_engine");
    }

    private void showWordsKeyboardPicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, wordsKeyboardOptions, wordsKeyboardIndex, "words_keyboard_input");
    }

    private void showGuessingGamePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, guessingGameOptions, guessingGameIndex, "guessing_game");
    }

    private void showDailyGoalDialog(View v) {
        // The dialog is shown without a tag, so its result is not routed through the tag switches;
        // it works through the DailyGoalListener methods this activity implements.
        DialogFragment fragment = new DailyGoalDialogFragment();
        fragment.show(getSupportFragmentManager(), null);
    }

    private void showWordReviewLanguagePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, wordReviewLanguageOptions,
                wordReviewFirstLanguageIndex, "word_review_first_language");
    }

    private void showKanaPicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, kanaOptions, kanaIndex, "show_kana_along_with_kanji");
    }

    private void showRegionPicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, regionOptions, regionIndex, "region");
    }

    private void showNativeLanguagePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, nativeLanguageOptions, nativeLanguageIndex,
                "native_language");
    }

    private void showReviewCategoriesPicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, reviewCategoriesOptions, reviewCategoriesIndex,
                "review_words_from_categories");
    }

    private void showWordFirstLanguagePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, wordFirstLanguageOptions, wordFirstLanguageIndex, "new_word_first_language");
    }

    private void showPictureDisplayPicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, pictureStrategyOptions,
                pictureStrategyIndex, "picture_display_strategy");
    }

    private void showThemePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, themeOptions, themeIndex, "theme");
    }

    private void showThrottlePicker(View v) {
        EnumChoiceUtils.showOptionDialog(this, throttleOptions, throttleIndex, "notifications_throttle");
    }

    private void showSleepModeDialog(View v) {
        // Shown without a tag, like the daily goal dialog, and it reports back through the
        // SleepModeListener methods.
        DialogFragment fragment = new SleepModeDialogFragment();
        fragment.show(getSupportFragmentManager(), null);
    }

    private void showConsentError(FormError error) {
        // A null error is skipped, and only a non-null error shows its message as a short toast.
        if (error != null) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Static entry points of the listener classes in settings.listeners, one per handler above. The
    // names are the listeners'; nothing ties a name to a row, so the pairing is by handler kind only.
    public static void onSettingsClicked(SettingsActivity activity, View view) {
        // Forwards to the back handler.
        activity.onBackClicked(view);
    }

    public static void onThemeClicked(SettingsActivity activity, View view) {
        activity.showThemePicker(view);
    }

    public static void onLanguageClicked(SettingsActivity activity, View view) {
        activity.showUiLanguagePicker(view);
    }

    public static void onButtonClicked(SettingsActivity activity, View view) {
        activity.showTtsEnginePicker(view);
    }

    public static void onHelpClicked(SettingsActivity activity, View view) {
        activity.showWordsKeyboardPicker(view);
    }

    public static void onPrivacyClicked(SettingsActivity activity, View view) {
        activity.showGuessingGamePicker(view);
    }

    public static void onSaveClicked(SettingsActivity activity, View view) {
        activity.showDailyGoalDialog(view);
    }

    public static void onLogoutClicked(SettingsActivity activity, View view) {
        activity.showWordReviewLanguagePicker(view);
    }

    public static void onRateClicked(SettingsActivity activity, View view) {
        activity.showKanaPicker(view);
    }

    public static void onImportClicked(SettingsActivity activity, View view) {
        activity.showRegionPicker(view);
    }

    public static void onDeleteClicked(SettingsActivity activity, View view) {
        activity.showNativeLanguagePicker(view);
    }

    public static void onShareClicked(SettingsActivity activity, View view) {
        activity.showReviewCategoriesPicker(view);
    }

    public static void onExportClicked(SettingsActivity activity, View view) {
        activity.showWordFirstLanguagePicker(view);
    }

    public static void onPurchaseClicked(SettingsActivity activity, View view) {
        activity.showPictureDisplayPicker(view);
    }

    public static void onReminderClicked(SettingsActivity activity, View view) {
        activity.showSleepModeDialog(view);
    }

    public static void onContactClicked(SettingsActivity activity, View view) {
        activity.showThrottlePicker(view);
    }

    public static void onAccountCheckedChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        // Toggle forwarders pass the button and state through unchanged to the matching private
        // handler.
        activity.onShowKanjiToggled(buttonView, isChecked);
    }

    public static void onNotifyCheckedChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.onEnableNotificationsToggled(buttonView, isChecked);
    }

    public static void onSwitchCheckedChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.onInvertedSwipesToggled(buttonView, isChecked);
    }

    public static void onSoundCheckedChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.onAutoTtsToggled(buttonView, isChecked);
    }

    public static void onVibrateCheckedChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.onEnableAnimationToggled(buttonView, isChecked);
    }

    public static void onSettingCheckedChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.onShowTranscriptionToggled(buttonView, isChecked);
    }

    public static void onSliderChanged(SettingsActivity activity, SliderView.Option option) {
        // Forwards the chosen slider option to the speech-rate handler.
        activity.onSpeedSelected(option);
    }

    public static void onGoalClicked(SettingsActivity activity, GoalRepository goalRepository, View view) {
        // The caller has to supply the consent repository, because the form is shown through it.
        activity.showPersonalizationForm(goalRepository, view);
    }

    public static void onConsentFormDismissed(SettingsActivity activity, FormError formError) {
        // A null formError is ignored by showConsentError.
        activity.showConsentError(formError);
    }
}
