/*
 * Turns app actions into named analytics events and user properties and hands each one to every
 * listener given to configure. Each public log or track method fixes an event name, builds a new
 * parameter map with singleEntryMap or pairMap when it has parameters, and calls trackEvent,
 * trackEventWithParams or trackUserProperty. Those three share one gate: nothing is delivered
 * while disabled is true or the listener list is null or empty. The gate is checked on every call,
 * so a later configure takes effect at once. Parameter values stay as Strings, Booleans, Integers
 * or Longs, and turning them into a backend's types is left to the listener.
 */
package app.analytics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.premium.SubscriptionPlan;
import app.settings.options.AutoToggle;

public class Analytics {
    /**
     * Used only by logSettingsTtsSpeed; with at most four fraction digits and no forced zeros,
     * 1.0f formats as "1" rather than "1.0000".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.####");
    /**
     * Starts false, but while listeners is still null nothing is sent until configure runs.
     */
    private boolean disabled;
    /**
     * Kept by reference from configure, not copied, so later changes to the caller's list change
     * who receives later events.
     */
    private List<Listener> listeners;

    public Analytics() {
        // Replaces DecimalFormat's default half-even rounding, so a speed never formats lower than
        // its value: 0.12341f becomes "0.1235" rather than "0.1234".
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
    }

    /**
     * Builds a new HashMap per event, so no two events share a parameter map; a null value is kept
     * as a null entry, which AnalyticsModule sends as an empty string.
     */
    private static Map<String, ?> singleEntryMap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * If both keys are equal, the second put replaces the first and the result has one entry.
     */
    private static Map<String, ?> pairMap(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * Uses the same delivery gate as trackEventWithParams; user properties always carry String
     * values, so callers turn numbers into text first, as logInstallDate does.
     */
    private void trackUserProperty(String name, String value) {
        if (!disabled && listeners != null && !listeners.isEmpty()) {
            for (Listener listener : listeners) {
                listener.onUserProperty(name, value);
            }
        }
    }

    /**
     * Passes an empty map instead of null, so listeners can iterate params without a null check.
     */
    private void trackEvent(String name) {
        trackEventWithParams(name, new HashMap<>());
    }

    /**
     * Listeners run in list order on the caller's thread and all receive the same map instance; an
     * exception from one listener leaves the loop, so the listeners after it miss that event.
     */
    private void trackEventWithParams(String name, Map<String, ?> params) {
        if (!disabled && listeners != null && !listeners.isEmpty()) {
            for (Listener listener : listeners) {
                listener.onEvent(name, params);
            }
        }
    }

    public void logPickPictureFromGallerySuccess() {
        trackEvent("pick_picture_from_gallery_success");
    }

    public void logSettingsAutoTtsEnabled(boolean value) {
        // The boolean is stored boxed, and AnalyticsModule turns it into the string "true" or
        // "false".
        trackEventWithParams("settings_change_auto_tts_enabled", singleEntryMap("value", value));
    }

    public void logWordEditSave() {
        trackEvent("word_edit_save");
    }

    public void logEditWordPictureClick() {
        trackEvent("edit_word_picture_click");
    }

    public void logSettingsDailyGoal(String value) {
        trackEventWithParams("settings_change_daily_goal", singleEntryMap("value", value));
    }

    public void logWordRemove(String wordState) {
        trackEventWithParams("word_remove", singleEntryMap("word_state", wordState));
    }

    public void logWordEnterTranslationOpen(String wordState) {
        trackEventWithParams("word_enter_translation_open", singleEntryMap("word_state", wordState));
    }

    public void logSettingsEnableAnimation(boolean value) {
        trackEventWithParams("settings_change_enable_animation", singleEntryMap("value", value));
    }

    public void logWordShowTranslation(String wordState) {
        trackEventWithParams("word_show_translation", singleEntryMap("word_state", wordState));
    }

    public void logWordExampleListen(String wordState) {
        trackEventWithParams("word_example_listen", singleEntryMap("word_state", wordState));
    }

    public void logSettingsEnableGuessingGame(String value) {
        trackEventWithParams("settings_change_enable_guessing_game", singleEntryMap("value", value));
    }

    public void logWordSwipe(String wordState, boolean swipeLeft) {
        // swipeLeft true gives swipe_type "left" and false gives "right"; both are sent together
        // with word_state.
        trackEventWithParams("word_swipe", pairMap("swipe_type", swipeLeft ? "left" : "right", "word_state", wordState));
    }

    public void logFirst12MonthsSubscriptionFromSite() {
        trackEvent("first_12_months_subscription_from_site");
    }

    public void logSettingsEnableKeyboardInput(String value) {
        trackEventWithParams("settings_change_enable_keyboard_input", singleEntryMap("value", value));
    }

    public void logFirst12MonthsSubscriptionSuccess() {
        trackEvent("first_12_months_subscription_success");
    }

    public void logSettingsEnableNotifications(boolean value) {
        trackEventWithParams("settings_change_enable_notifications", singleEntryMap("value", value));
    }

    public void logFirst1MonthSubscriptionFromSite() {
        trackEvent("first_1_month_subscription_from_site");
    }

    public void logSettingsNativeLanguage(String value) {
        trackEventWithParams("settings_change_native_language", singleEntryMap("value", value));
    }

    /**
     * Sent as the decimal text of the millisecond value, e.g. 1500 becomes "1500", because
     * trackUserProperty takes only strings.
     */
    public void logInstallDate(long value) {
        trackUserProperty("install_date_ts_millis", String.valueOf(value));
    }

    public void logFirst1MonthSubscriptionSuccess() {
        trackEvent("first_1_month_subscription_success");
    }

    public void logSettingsNewWordFirstLanguage(String value) {
        trackEventWithParams("settings_change_new_word_first_language", singleEntryMap("value", value));
    }

    public void logNativeLanguage(String value) {
        trackUserProperty("native_language", value);
    }

    public void logFirst3MonthsSubscriptionFromSite() {
        trackEvent("first_3_months_subscription_from_site");
    }

    public void logSettingsNewWordReviewFirstLanguage(String value) {
        trackEventWithParams("settings_change_new_word_review_first_language", singleEntryMap("value", value));
    }

    /**
     * Reports only the plan's short name; a null plan throws NullPointerException here, before any
     * listener is called.
     */
    public void logPremiumPlan(SubscriptionPlan value) {
        trackUserProperty("premium_plan", value.getShortName());
    }

    public void logFirst3MonthsSubscriptionSuccess() {
        trackEvent("first_3_months_subscription_success");
    }

    /**
     * Sends the toggle's label rather than the value itself; a null toggle also throws here.
     */
    public void logSettingsNightMode(AutoToggle value) {
        trackEventWithParams("settings_change_night_mode", singleEntryMap("value", value.getLabel()));
    }

    public void logStore(String value) {
        trackUserProperty("store", value);
    }

    /** The device description (AppConfig.getDeviceInfo) as a user property. */
    public void setDeviceInfo(String value) {
        trackUserProperty("device_info", value);
    }

    public void logFirstForeverAllLangsPurchaseFromSite() {
        trackEvent("first_forever_all_langs_purchase_from_site");
    }

    public void logSettingsRegion(String value) {
        trackEventWithParams("settings_change_region", singleEntryMap("value", value));
    }

    public void logFirstForeverPurchaseFromSite() {
        trackEvent("first_forever_purchase_from_site");
    }

    public void logSettingsTtsEngine(String value) {
        // The event name carries an extra _android suffix compared with the other settings_change
        // events.
        trackEventWithParams("settings_change_tts_engine_android", singleEntryMap("value", value));
    }

    /**
     * Puts the setting's name in a parameter instead of in the event name, so all such changes
     * share the one event settings_value.
     */
    public void logSettingsValue(String name, String value) {
        trackEventWithParams("settings_value", pairMap("name", name, "value", value));
    }

    public void logFirstForeverPurchaseSuccess() {
        trackEvent("first_forever_purchase_success");
    }

    public void logSettingsTtsSpeed(float value) {
        // The float is formatted to text before sending, so listeners get a String and never a
        // Float.
        trackEventWithParams("settings_change_tts_speed", singleEntryMap("value", decimalFormat.format(value)));
    }

    /**
     * Replaces both the listener list and the disabled flag; passing null or an empty list, or
     * disabled true, silences all tracking until the next call.
     */
    public void configure(List<Listener> listeners, boolean disabled) {
        this.listeners = listeners;
        this.disabled = disabled;
    }

    public void logFirstPurchaseFromSite() {
        trackEvent("first_purchase_from_site");
    }

    public void logSettingsOpen() {
        trackEvent("settings_open");
    }

    public void logFirstPurchaseSuccess(long daysOfUsage, long learnedWordsCount) {
        // Both counts go in as boxed Longs under camelCase keys, unlike the snake_case keys of
        // most other events.
        trackEventWithParams("first_purchase_success", pairMap("daysOfUsage", daysOfUsage, "learnedWordsCount", learnedWordsCount));
    }

    public void logShareAppChosenFacebook() {
        trackEvent("share_app_chosen_facebook");
    }

    public void logFirstWordLearned(String categoryId) {
        trackEventWithParams("first_word_learned", singleEntryMap("categoryId", categoryId));
    }

    public void logShareAppChosenInstagram() {
        trackEvent("share_app_chosen_instagram");
    }

    public void logHideLockedPicturesClick() {
        trackEvent("hide_locked_pictures_click");
    }

    public void logShareAppChosenNoPriorityApps() {
        trackEvent("share_app_chosen_no_priority_apps");
    }

    public void logLearnWord() {
        trackEvent("learn_word");
    }

    public void logShareAppChosenOther() {
        trackEvent("share_app_chosen_other");
    }

    public void logLimitReachedScreenShown() {
        trackEvent("limit_reached_screen_shown");
    }

    public void logShareAppChosenTwitter() {
        trackEvent("share_app_chosen_twitter");
    }

    public void logWordListen(String wordState, boolean auto) {
        // Unlike the Boolean values in the settings events, auto is sent as the literal string
        // "true" or "false".
        trackEventWithParams("word_listen", pairMap("word_state", wordState, "auto", auto ? "true" : "false"));
    }

    public void logShareAppChosenVk() {
        trackEvent("share_app_chosen_vk");
    }

    public void logMemeglishPromoAccepted(String mode) {
        // The mode becomes part of the event name, not a parameter, so each mode is counted as a
        // separate event; a null mode is appended as the text null.
        trackEvent("memeglish_promo_accepted_" + mode);
    }

    public void logShareScreenAddStickersClicked() {
        trackEvent("share_screen_add_stickers_clicked");
    }

    public void logMemeglishPromoDeclined(String mode) {
        trackEvent("memeglish_promo_declined_" + mode);
    }

    public void logShareScreenShareClicked() {
        trackEvent("share_screen_share_clicked");
    }

    public void logMemeglishPromoShown(String mode) {
        trackEvent("memeglish_promo_shown_" + mode);
    }

    public void logShareScreenStickersClicked() {
        trackEvent("share_screen_stickers_clicked");
    }

    public void logOnboardingChooseDailyGoal(Long dailyGoal) {
        // A null goal is sent as "none" and any other value as its decimal text, e.g. 20 becomes
        // "20".
        trackEventWithParams("onboarding_choose_daily_goal", singleEntryMap("goal", dailyGoal != null ? String.valueOf(dailyGoal) : "none"));
    }

    public void logShareScreenTextStyleClicked() {
        trackEvent("share_screen_text_style_clicked");
    }

    public void logOnboardingChooseRegion(String region) {
        trackEventWithParams("onboarding_choose_region", singleEntryMap("value", region));
    }

    public void logSideMenuAboutClicked() {
        trackEvent("side_menu_about_clicked");
    }

    public void logOnboardingPremiumBought() {
        trackEvent("onboarding_premium_bought");
    }

    public void logSideMenuContactUsClicked() {
        trackEvent("side_menu_contact_us_clicked");
    }

    public void logAdClick() {
        trackEvent("ad_click");
    }

    public void logOnboardingPremiumLoadingError() {
        trackEvent("onboarding_premium_loading_error");
    }

    public void logSideMenuOtherLangsClicked() {
        trackEvent("side_menu_other_langs_clicked");
    }

    public void logAdClose() {
        trackEvent("ad_close");
    }

    public void logOnboardingPremiumShown() {
        trackEvent("onboarding_premium_shown");
    }

    public void logSideMenuPremiumClicked() {
        trackEvent("side_menu_premium_clicked");
    }

    public void logAdOpen() {
        trackEvent("ad_open");
    }

    public void logOnboardingPremiumSkip() {
        trackEvent("onboarding_premium_skip");
    }

    public void logSideMenuRateClicked() {
        trackEvent("side_menu_rate_clicked");
    }

    public void logAdPurchase() {
        trackEvent("ad_purchase");
    }

    public void logPictureLimitShownFirstTime() {
        trackEvent("picture_limit_shown_first_time");
    }

    public void logSideMenuSettingsClicked() {
        trackEvent("side_menu_settings_clicked");
    }

    public void logApkgImportClicked() {
        trackEvent("apkg_import_clicked");
    }

    public void logPixabaySearchCall() {
        trackEvent("pixabay_search_call");
    }

    public void logSideMenuShareClicked() {
        trackEvent("side_menu_share_clicked");
    }

    public void logApkgImportError() {
        trackEvent("apkg_import_error");
    }

    public void logPurchaseCancelled() {
        trackEvent("purchase_cancelled");
    }

    public void logSmartBookPromoAccepted(String category) {
        trackEvent("smart_book_promo_accepted_" + category);
    }

    public void logApkgImportFilePicked() {
        trackEvent("apkg_import_file_picked");
    }

    public void logPurchaseError() {
        trackEvent("purchase_error");
    }

    public void logSmartBookPromoDeclined(String category) {
        trackEvent("smart_book_promo_declined_" + category);
    }

    public void logApkgImportSuccess() {
        trackEvent("apkg_import_success");
    }

    public void logPurchaseFaqOpen() {
        trackEvent("purchase_faq_open");
    }

    public void logSmartBookPromoShown(String category) {
        trackEvent("smart_book_promo_shown_" + category);
    }

    public void logCategoryAddCancel() {
        trackEvent("category_add_cancel");
    }

    public void logPurchaseOpen() {
        trackEvent("purchase_open");
    }

    public void logStartBrowseFlashcardsHandsFree() {
        trackEvent("start_browse_flashcards_hands_free");
    }

    public void logCategoryAddOpen() {
        trackEvent("category_add_open");
    }

    public void logPurchaseSuccess(String productId) {
        // Each product id yields its own event name, e.g. product id "p1" gives
        // purchase_success_p1.
        trackEvent("purchase_success_" + productId);
    }

    public void logStartBrowseFlashcardsManual() {
        trackEvent("start_browse_flashcards_manual");
    }

    public void logCategoryAddSave() {
        trackEvent("category_add_save");
    }

    public void logPurchaseShowDialog() {
        trackEvent("purchase_show_dialog");
    }

    public void logStartLearnNewWords() {
        trackEvent("start_learn_new_words");
    }

    public void logCategoryClear(boolean custom) {
        // The flag becomes the word custom or standard under the key type, the same mapping the
        // other category events use.
        trackEventWithParams("category_clear", singleEntryMap("type", custom ? "custom" : "standard"));
    }

    public void logPurchaseShowDialogError() {
        trackEvent("purchase_show_dialog_error");
    }

    public void logStartSelectCategories() {
        trackEvent("start_select_categories");
    }

    public void logCategoryImportCsv(int count, boolean custom) {
        // count goes in as a boxed Integer and keeps its numeric type in AnalyticsModule, which
        // writes Integers with putInt.
        trackEventWithParams("category_import_csv", pairMap("count", count, "type", custom ? "custom" : "standard"));
    }

    public void logPurchaseSuccessUpdate(long daysOfUsage, long learnedWordsCount) {
        trackEventWithParams("purchase_success_update", pairMap("daysOfUsage", daysOfUsage, "learnedWordsCount", learnedWordsCount));
    }

    public void logStartSmartMode() {
        trackEvent("start_smart_mode");
    }

    public void logCategoryListCheck(boolean check, String label) {
        // check stays a boxed Boolean, while a null label is sent as an empty string by
        // AnalyticsModule.
        trackEventWithParams("category_list_check", pairMap("label", label, "check", check));
    }

    public void logPushOpen(String type) {
        trackEventWithParams("push_open", singleEntryMap("type", type));
    }

    public void logStartSpacedRepetition() {
        trackEvent("start_spaced_repetition");
    }

    public void logCategoryListOpen() {
        trackEvent("category_list_open");
    }

    public void logPushShow(String type) {
        trackEventWithParams("push_show", singleEntryMap("type", type));
    }

    public void logStatsView(int period) {
        // period is sent as an Integer, not as text.
        trackEventWithParams("stats_view", singleEntryMap("period", period));
    }

    public void logCategoryOpen(boolean custom) {
        trackEventWithParams("category_open", singleEntryMap("type", custom ? "custom" : "standard"));
    }

    public void logRateAppDontLike() {
        trackEvent("rate_app_dont_like");
    }

    public void logUnlockPicturesClick() {
        trackEvent("unlock_pictures_click");
    }

    public void logCategoryRemove(boolean custom) {
        trackEventWithParams("category_remove", singleEntryMap("type", custom ? "custom" : "standard"));
    }

    public void logRateAppLater() {
        trackEvent("rate_app_later");
    }

    public void logWordAddFabClickCategories() {
        trackEvent("word_add_fab_click_categories");
    }

    public void logCategoryResetProgress(boolean custom) {
        trackEventWithParams("category_reset_progress", singleEntryMap("type", custom ? "custom" : "standard"));
    }

    public void logRateAppLike() {
        trackEvent("rate_app_like");
    }

    public void logWordAddFabClickCategory() {
        trackEvent("word_add_fab_click_category");
    }

    public void logCategorySelectedOnboarding(String category) {
        trackEventWithParams("category_selected_onboarding", singleEntryMap("categoryId", category));
    }

    public void logCopyToMyWords(String wordState) {
        trackEventWithParams("copy_to_my_words", singleEntryMap("word_state", wordState));
    }

    public void logWordAddOpen() {
        trackEvent("word_add_open");
    }

    public void logWordChooseTranslationOpen(String wordState) {
        trackEventWithParams("word_choose_translation_open", singleEntryMap("word_state", wordState));
    }

    public void logResetProgressWord(String wordState) {
        trackEventWithParams("reset_progress_word", singleEntryMap("word_state", wordState));
    }

    public void logReportMistake(String wordState) {
        trackEventWithParams("report_mistake", singleEntryMap("word_state", wordState));
    }

    public void logMarkKnown() {
        trackEvent("mark_known");
    }

    public void logWordAddSuccess() {
        trackEvent("word_add_success");
    }

    public void logCopyToMyWordsFromList(String mode) {
        // Sends the same event name and key as logCopyToMyWords, with mode as the word_state
        // value, so the two calls arrive as one event.
        trackEventWithParams("copy_to_my_words", singleEntryMap("word_state", mode));
    }

    // The rewarded-ad screen's names for its events.
    public void trackScreenOpened() {
        // Opening the rewarded-ad screen is counted as the rewarded_ads_clicked event.
        logRewardedAdsClicked();
    }

    public void trackAdLoaded() {
        logRewardedAdsLoaded();
    }

    public void trackAdLoadFailed() {
        logRewardedAdsLoadFailed();
    }

    public void trackRewardEarned() {
        logRewardedAdsRewardEarned();
    }

    /**
     * There is no event for closing the rewarded-ad screen.
     */
    public void trackAdClosed() {
    }

    public void logRewardedAdsClicked() {
        trackEvent("rewarded_ads_clicked");
    }

    public void logWordCardPictureShowClick() {
        trackEvent("word_card_picture_show_click");
    }

    public void logDailyGoalReachedDialogIncrease() {
        trackEvent("daily_goal_reached_dialog_increase");
    }

    public void logRewardedAdsLoadFailed() {
        trackEvent("rewarded_ads_load_failed");
    }

    public void logWordEditCancel() {
        trackEvent("word_edit_cancel");
    }

    public void logDailyGoalReachedDialogShareClicked() {
        trackEvent("daily_goal_reached_dialog_share_clicked");
    }

    public void logRewardedAdsLoaded() {
        trackEvent("rewarded_ads_loaded");
    }

    public void logWordEditExistingClicked() {
        trackEvent("word_edit_existing_clicked");
    }

    public void logDailyGoalReachedDialogShown() {
        trackEvent("daily_goal_reached_dialog_shown");
    }

    public void logRewardedAdsRewardEarned() {
        trackEvent("rewarded_ads_reward_earned");
    }

    public void logWordEditExistingCopyAction() {
        trackEvent("word_edit_existing_copy_action");
    }

    public void logDbEncrypted() {
        trackEvent("db_encrypted");
    }

    public void logSearchScreenOpen() {
        trackEvent("search_screen_open");
    }

    public void logWordEditExistingEditAction() {
        trackEvent("word_edit_existing_edit_action");
    }

    public void logPickPictureFromGalleryClick() {
        trackEvent("pick_picture_from_gallery_click");
    }

    public void logSearchWordJumpInCategory() {
        trackEvent("search_word_jump_in_category");
    }

    public void logWordEditOpen(String wordState) {
        trackEventWithParams("word_edit_open", singleEntryMap("word_state", wordState));
    }

    /**
     * Receives every event and user property that passes the gate; all listeners get the same
     * params map, so a change made by one listener is seen by the next.
     */
    public interface Listener {
        /**
         * value may be null when a caller of a property method passes null.
         */
        void onUserProperty(String name, String value);

        /**
         * Never called with a null params map from Analytics; the map is empty for events without
         * parameters.
         */
        void onEvent(String name, Map<String, ?> params);
    }
}
