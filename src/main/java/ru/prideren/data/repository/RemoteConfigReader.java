/*
 * Turns raw remote-config values, looked up by string key in RemoteConfigStorage, into typed
 * settings for ads, purchases, pictures, rating prompts, rewarded ads, promos and sign-in. Each
 * getter reads its key on every call with a hard-coded default and maps fixed string tokens to
 * enums or booleans, so an unrecognized token lands on the fallback branch. JSON-valued keys are
 * parsed with Gson into RateAppConfig or RewardedAdsConfig, and a missing or malformed value
 * yields a built-in default object. Text values may be plain strings or JSON maps keyed by ISO
 * 639-2 three-letter language codes, resolved against the app and device locales.
 */
package ru.prideren.data.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.catalog.SubscriptionPlan;
import app.catalog.WordPairIndex;
import app.config.AppConfig;
import app.res.DefaultValues;
import app.res.StringIds;
import app.ui.WordTextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RemoteConfigReader {
    public enum PicturesMode {
        FREE,
        PAID_WITH_TRIAL,
        PAID
    }
    public enum SignInFlow {
        SIGN_IN_FIRST,
        SIGN_UP_FIRST
    }

    public enum AdsProvider {
        ADMOB,
        YANDEX_ADS
    }
    public enum ServerPurchasesVisibility {
        NEVER,
        WHEN_LIMIT_REACHED,
        ALWAYS_EXCEPT_ONBOARDING,
        ALWAYS
    }

    public enum PurchaseButtonBehavior {
        DEFAULT,
        OPEN_WEBSITE,
        YOOKASSA_SDK
    }

    /**
     * Supplies the current app locale to getLocalizedString and the string resources that the
     * memeglish promo checks require to be non-empty.
     */
    private final Context context;
    /**
     * Every setting is read from here on each call; this class caches nothing.
     */
    private final RemoteConfigStorage storage;
    /**
     * Consulted only by isSignInVisible, to see whether a user id is already present.
     */
    private final AuthProvider authProvider;

    RemoteConfigReader(Context context, RemoteConfigStorage storage, AuthProvider authProvider) {
        this.context = context;
        this.storage = storage;
        this.authProvider = authProvider;
    }

    /**
     * Returns null for a missing or blank value and returns a plain value trimmed. A value
     * starting with '{' is treated as a JSON object mapping language code to text. Example:
     * '{"deu":"Rabatt","eng":"Sale"}' gives "Rabatt" when the app locale is German, and "Sale"
     * when neither the app nor the device locale is German. Malformed JSON or an empty object
     * gives null.
     */
    private @Nullable String getLocalizedString(String key) {
        String str = storage.getString(key, "");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        str = str.trim();
        if (str.isEmpty()) {
            return null;
        }
        // Only a leading brace switches to JSON parsing, so a value like 'Sale {50%}' is still
        // returned as plain text.
        if (str.charAt(0) != '{') {
            return str;
        }

        Map<String, Object> map = null;
        try {
            // A syntax error is swallowed and leaves map null, which the check below turns into a
            // null result.
            map = new Gson().fromJson(str, Map.class);
        } catch (JsonSyntaxException ignored) {
        }
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Get localized string using current app language
        String isoLang = context.getResources().getConfiguration().locale.getISO3Language();
        str = (String) map.get(isoLang);

        // If unable to find string for language then use device language
        if (str == null) {
            str = (String) map.get(Locale.getDefault().getISO3Language());
        }

        // If still unable to find string then use english language or null
        if (str == null) {
            str = (String) map.get("eng");
        }

        return str;
    }

    /**
     * The literal none removes the slot by returning null. An id that SubscriptionPlan.fromId
     * reports as UNKNOWN falls back to defaultValue, which may itself be null.
     */
    private @Nullable SubscriptionPlan readProduct(String key, @Nullable SubscriptionPlan defaultValue) {
        String id = storage.getString(key, "");
        if (id.equals("none")) {
            return null;
        }

        SubscriptionPlan product = SubscriptionPlan.fromId(id);
        return product == SubscriptionPlan.UNKNOWN ? defaultValue : product;
    }

    public boolean isAdsEnabled() {
        // The stored value is read, but ads always stay off
        storage.getBoolean("android_ads_enabled", true);
        return false;
    }

    /**
     * Only the exact token yandex_ads selects YANDEX_ADS; an unset or any other value gives ADMOB.
     */
    public AdsProvider getAdsProvider() {
        if (storage.getString("android_ads_impl", "admob").equals("yandex_ads")) {
            return AdsProvider.YANDEX_ADS;
        }
        return AdsProvider.ADMOB;
    }

    /**
     * The defaults are 60 seconds here and 20 swipes in the next getter when the keys are unset.
     */
    public int getAdsIntervalSeconds() {
        return storage.getInt("ads_interval_seconds", 60);
    }
    public int getAdsIntervalSwipes() {
        return storage.getInt("android_ads_interval_swipes", 20);
    }

    /**
     * Builds the purchase options in the fixed order 1-month, 3-month, 12-month, forever, skipping
     * any slot whose product resolves to null. Only the forever slot has a built-in full price;
     * the other full prices and the 12-month product exist only when configured. Example:
     * product_id_sub1 set to none and every other id unrecognized give two pairs, SUB3_200 with no
     * full price and FOREVER_400 with FOREVER_800.
     */
    public WordPairIndex getProducts() {
        SubscriptionPlan productForever = readProduct("product_id_forever", SubscriptionPlan.FOREVER_400);
        SubscriptionPlan product1 = readProduct("product_id_sub1", SubscriptionPlan.SUB1_100);
        SubscriptionPlan product3 = readProduct("product_id_sub3", SubscriptionPlan.SUB3_200);
        SubscriptionPlan product12 = readProduct("product_id_sub12", null);

        SubscriptionPlan productForeverFullPrice = readProduct("product_id_forever_full_price", SubscriptionPlan.FOREVER_800);
        SubscriptionPlan product1FullPrice = readProduct("product_id_sub1_full_price", null);
        SubscriptionPlan product3FullPrice = readProduct("product_id_sub3_full_price", null);
        SubscriptionPlan product12FullPrice = readProduct("product_id_sub12_full_price", null);

        String descriptionForever = getLocalizedString("discount_description_forever");
        String description1 = getLocalizedString("discount_description_sub1");
        String description3 = getLocalizedString("discount_description_sub3");
        String description12 = getLocalizedString("discount_description_sub12");

        // An empty value means no option is marked as best value, and it is passed on as null.
        String bestValue = storage.getString("product_id_best_value", "");

        List<WordPairIndex.WordPair> result = new ArrayList<>();

        if (product1 != null) {
            result.add(new WordPairIndex.WordPair(product1, product1FullPrice, description1));
        }
        if (product3 != null) {
            result.add(new WordPairIndex.WordPair(product3, product3FullPrice, description3));
        }
        if (product12 != null) {
            result.add(new WordPairIndex.WordPair(product12, product12FullPrice, description12));
        }
        if (productForever != null) {
            result.add(new WordPairIndex.WordPair(productForever, productForeverFullPrice, descriptionForever));
        }

        return new WordPairIndex(result, bestValue.isEmpty() ? null : bestValue);
    }

    public int getFreeSeconds() {
        return storage.getInt("free_seconds", 0);
    }

    public int getFreeWords() {
        return storage.getInt("free_words", 5);
    }

    /**
     * Matching is exact and case-sensitive: free gives FREE and trial gives PAID_WITH_TRIAL.
     * Anything else, including the default paid or a value like Free, gives PAID.
     */
    public PicturesMode getPicturesMode() {
        String str = storage.getString("pictures_mode", "paid");
        if (str.equals("free")) {
            return PicturesMode.FREE;
        } else if (str.equals("trial")) {
            return PicturesMode.PAID_WITH_TRIAL;
        } else {
            return PicturesMode.PAID;
        }
    }

    public @Nullable String getPremiumFaqButtonTitle() {
        return getLocalizedString("android_premium_faq_button_title");
    }

    public boolean isPremiumFaqButtonVisible() {
        return storage.getBoolean("android_premium_faq_button_visible", true);
    }

    /**
     * Holder for the rate_app_strategy JSON. Gson fills the fields by their serialized names, so a
     * key absent from the JSON leaves its field null. The getters then supply defaults: ask after
     * a premium purchase unless told not to, and use the system dialog only when
     * android_use_system_dialog is true.
     */
    public static class RateAppConfig {
        @SerializedName("ask_on_words_learned_count")
        private final @Nullable Integer askOnWordsLearnedCount;
        @SerializedName("ask_on_premium_bought")
        private final @Nullable Boolean askOnPremiumBought;
        @SerializedName("android_use_system_dialog")
        private final @Nullable Boolean useSystemDialog;

        public RateAppConfig(@Nullable Integer askOnWordsLearnedCount, @Nullable Boolean askOnPremiumBought, @Nullable Boolean useSystemDialog) {
            this.askOnWordsLearnedCount = askOnWordsLearnedCount;
            this.askOnPremiumBought = askOnPremiumBought;
            this.useSystemDialog = useSystemDialog;
        }

        public boolean isAskOnPremiumBought() {
            return askOnPremiumBought != null ? askOnPremiumBought : true;
        }

        /**
         * No default is applied here; null means the key was missing, and callers have to handle
         * it.
         */
        public @Nullable Integer getAskOnWordsLearnedCount() {
            return askOnWordsLearnedCount;
        }

        public boolean isUseSystemDialog() {
            return useSystemDialog != null ? useSystemDialog : false;
        }
    }

    /**
     * An empty stored string makes Gson return null, and a malformed one throws
     * JsonSyntaxException. Both cases end in the default: ask after 15 learned words, ask after a
     * premium purchase, and don't use the system dialog.
     */
    public RateAppConfig getRateAppConfig() {
        String configString = storage.getString("rate_app_strategy", "");
        try {
            RateAppConfig config = new Gson().fromJson(configString, RateAppConfig.class);
            if (config != null) {
                return config;
            }
        } catch (JsonSyntaxException ignored) {
        }
        return new RateAppConfig(15, true, false);
    }

    /**
     * Holder for the rewarded_ads JSON, filled by Gson like RateAppConfig, so absent keys stay
     * null. The limits are handed out as nullable values with no default applied.
     */
    public static class RewardedAdsConfig {
        public enum RewardedPlacementSide { FIRST, LAST }

        @SerializedName("enabled")
        private final @Nullable Boolean enabled;
        @SerializedName("words_added_per_ad")
        private final @Nullable Integer wordsAddedPerAd;
        @SerializedName("limit_days")
        private final @Nullable Integer limitDays;
        @SerializedName("limit_ads_daily")
        private final @Nullable Integer limitAdsDaily;
        @SerializedName("limit_ads_total")
        private final @Nullable Integer limitAdsTotal;
        @SerializedName("placement")
        private final @Nullable String placement;
        @SerializedName("selected_by_default")
        private final @Nullable Boolean selectedByDefault;

        public RewardedAdsConfig(Boolean enabled, @Nullable Integer wordsAddedPerAd, @Nullable Integer limitDays, @Nullable Integer limitAdsDaily, @Nullable Integer limitAdsTotal, @Nullable String placement, @Nullable Boolean selectedByDefault) {
            this.enabled = enabled;
            this.wordsAddedPerAd = wordsAddedPerAd;
            this.limitDays = limitDays;
            this.limitAdsDaily = limitAdsDaily;
            this.limitAdsTotal = limitAdsTotal;
            this.placement = placement;
            this.selectedByDefault = selectedByDefault;
        }

        public @Nullable Integer getLimitAdsDaily() {
            return limitAdsDaily;
        }

        public @Nullable Integer getLimitAdsTotal() {
            return limitAdsTotal;
        }

        public @Nullable Integer getLimitDays() {
            return limitDays;
        }

        /**
         * Matching is case-insensitive, so first or FIRST gives FIRST; any other value, or no
         * placement at all, gives LAST.
         */
        public RewardedPlacementSide getPlacementSide() {
            if ("first".equalsIgnoreCase(placement)) {
                return RewardedPlacementSide.FIRST;
            } else {
                return RewardedPlacementSide.LAST;
            }
        }

        public @Nullable Integer getWordsAddedPerAd() {
            return wordsAddedPerAd;
        }

        /**
         * Both enabled true and a words_added_per_ad value are required, so {"enabled":true} alone
         * still reports false.
         */
        public boolean isEnabled() {
            return enabled != null && enabled && wordsAddedPerAd != null;
        }

        public boolean isSelectedByDefault() {
            return selectedByDefault != null && selectedByDefault;
        }
    }

    /**
     * Falls back to a disabled config with every other field null when the stored string is empty
     * or not valid JSON.
     */
    public RewardedAdsConfig getRewardedAdsConfig() {
        String configString = storage.getString("rewarded_ads", "");
        try {
            RewardedAdsConfig config = new Gson().fromJson(configString, RewardedAdsConfig.class);
            if (config != null) {
                return config;
            }
        } catch (JsonSyntaxException ignored) {
        }
        return new RewardedAdsConfig(false, null, null, null, null, null, null);
    }

    public int getTrialPicturesCount() {
        return storage.getInt("trial_pictures_count", 50);
    }

    /**
     * @return true if the current language is "eng", the memeglish promo lists "other_langs" and the promo strings are not empty
     */
    public boolean isMemeglishOtherLangsPromo() {
        if (DefaultValues.falseValue) {
            return false;
        }
        // The promo key is split on commas without trimming. So memeglish_promo "start_menu,
        // other_langs" does not match, because the token read is " other_langs" with its leading
        // space. Both checked string resources must also be non-empty.
        return WordTextUtils.getEmptyString().equals("eng") && Arrays.asList(
            storage.getString("memeglish_promo", "").split(",")
        ).contains("other_langs") && !TextUtils.isEmpty(context.getString(StringIds.memeglish_app_title)) &&
                !TextUtils.isEmpty(context.getString(StringIds.memeglish_memorize_words_from_memes));
    }

    /**
     * Same rules as isMemeglishOtherLangsPromo, but looks for the start_menu token and also
     * requires memeglish_scroll_memes to be non-empty.
     */
    public boolean isMemeglishStartMenuPromo() {
        if (DefaultValues.falseValue) {
            return false;
        }
        return WordTextUtils.getEmptyString().equals("eng") && Arrays.asList(
                storage.getString("memeglish_promo", "").split(",")
        ).contains("start_menu") && !TextUtils.isEmpty(context.getString(StringIds.memeglish_app_title)) &&
                !TextUtils.isEmpty(context.getString(StringIds.memeglish_scroll_memes)) &&
                !TextUtils.isEmpty(context.getString(StringIds.memeglish_memorize_words_from_memes));
    }

    /**
     * @return true if the smart book promo lists "other_langs"
     */
    public boolean isSmartBookOtherLangsPromo() {
        if (DefaultValues.falseValue) {
            return false;
        }
        // Unlike the memeglish checks, no language or string resource condition applies here; only
        // the exact other_langs token counts.
        return Arrays.asList(
                storage.getString("smart_book_promo", "").split(",")
        ).contains("other_langs");
    }

    /**
     * Matches the exact start_menu token in smart_book_promo, using the same comma split without
     * trimming.
     */
    public boolean isSmartBookStartMenuPromo() {
        if (DefaultValues.falseValue) {
            return false;
        }
        return Arrays.asList(
                storage.getString("smart_book_promo", "").split(",")
        ).contains("start_menu");
    }

    /**
     * Tokens are exact and case-sensitive; an unset or unknown value gives DEFAULT.
     */
    public PurchaseButtonBehavior getPurchaseOptionButtonBehavior() {
        String str = storage.getString("android_purchase_option_button_behavior", "default");
        if (str.equals("open_website")) {
            return PurchaseButtonBehavior.OPEN_WEBSITE;
        } else if (str.equals("yookassa_sdk")) {
            return PurchaseButtonBehavior.YOOKASSA_SDK;
        } else {
            return PurchaseButtonBehavior.DEFAULT;
        }
    }
    /**
     * Unknown tokens fall through to the default branch along with never, so a misspelled value
     * hides server purchases.
     */
    public ServerPurchasesVisibility getServerPurchasesVisibility() {
        switch (storage.getString("android_server_purchases_visibility", "never")) {
            case "when_limit_reached":
                return ServerPurchasesVisibility.WHEN_LIMIT_REACHED;
            case "always_except_onboarding":
                return ServerPurchasesVisibility.ALWAYS_EXCEPT_ONBOARDING;
            case "always":
                return ServerPurchasesVisibility.ALWAYS;
            case "never":
            default:
                return ServerPurchasesVisibility.NEVER;
        }
    }

    public boolean isShowPremiumOnOnboarding() {
        // The stored value is read, but premium is never shown on onboarding
        storage.getBoolean("android_show_premium_on_onboarding", AppConfig.getStore() != AppConfig.GOOGLE_PLAY);
        return false;
    }

    /**
     * Only the exact token sign_up_first switches the flow; any other value stays on
     * SIGN_IN_FIRST.
     */
    public SignInFlow getSignInFlow() {
        return "sign_up_first".equals(storage.getString("android_sign_in_flow", "sign_in_first")) ? SignInFlow.SIGN_UP_FIRST : SignInFlow.SIGN_IN_FIRST;
    }

    /**
     * True when the remote flag is on or a non-empty user id is present, so a signed-in user gets
     * true whatever the flag says. The user id is queried only when the flag is false.
     */
    public boolean isSignInVisible() {
        return storage.getBoolean("android_sign_in_visible", false) || !TextUtils.isEmpty(authProvider.getUserId());
    }

    public boolean isSignInVisibleIfBoughtInapp() {
        return storage.getBoolean("android_sign_in_visible_if_bought_inapp", false);
    }

    public boolean isNotificationsUseRtc() {
        return storage.getBoolean("android_notifications_use_rtc", true);
    }
}
