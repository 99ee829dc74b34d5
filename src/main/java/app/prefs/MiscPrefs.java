/*
 * Miscellaneous app state kept in preferences: tracking flags, a picture counter, a fetch
 * timestamp, per-category sort orders, and two values encoded as text. Those two are a
 * separator-joined category list and a Gson JSON map. Getters turn empty stored strings into null
 * or an empty collection, so callers see absence rather than "".
 */
package app.prefs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.settings.options.SortOrder;

public class MiscPrefs extends PrefsStore {

    public MiscPrefs(PrefsStore prefs) {
        super(prefs);
    }

    public void setDiscountPushText(String text) {
        putString2("discount_push_text", text);
    }

    /**
     * An empty string, whether stored or the default, reads back as null, so
     * setDiscountPushText("") acts as clearing the text.
     */
    public String getDiscountPushText() {
        String text = getString2("discount_push_text", "");
        if (text.isEmpty()) {
            return null;
        }
        return text;
    }

    /**
     * The int is widened to long for storage, matching getDownloadedPicturesCount and
     * hasDownloadedPictures.
     */
    public void setDownloadedPicturesCount(int size) {
        putLong2("downloaded_pictures_count", size);
    }

    public long getDownloadedPicturesCount() {
        return getLong2("downloaded_pictures_count", 0);
    }

    public void setFirstPurchaseFromSiteTracked(boolean tracked) {
        putBoolean2("first_purchase_from_site_tracked", tracked);
    }

    public boolean isFirstPurchaseFromSiteTracked() {
        return getBoolean2("first_purchase_from_site_tracked", false);
    }

    public void setFirstPurchaseTracked(boolean tracked) {
        putBoolean2("first_purchase_tracked", tracked);
    }

    public boolean isFirstPurchaseTracked() {
        return getBoolean2("first_purchase_tracked", false);
    }

    public void setLastServerRemoteConfigFetchTimestampMillis(long timestampMillis) {
        putLong2("last_server_remote_config_fetch_timestamp_millis", timestampMillis);
    }

    public long getLastServerRemoteConfigFetchTimestampMillis() {
        return getLong2("last_server_remote_config_fetch_timestamp_millis", 0L);
    }

    public void setCategoryWordOrder(String category, SortOrder sortOrder) {
        putString2("category_word_order_" + category, sortOrder.getLabel());
    }

    /**
     * Each category gets its own key; for example "verbs" uses category_word_order_verbs. An unset
     * category passes "" to SortOrder.fromLabel.
     */
    public SortOrder getCategoryWordOrder(String category) {
        return SortOrder.fromLabel(getString2("category_word_order_" + category, ""));
    }

    public void setLastUsedCategoryForNewWord(String category) {
        putString2("last_used_category_for_new_word", category);
    }

    public String getLastUsedCategoryForNewWord() {
        String val = getString2("last_used_category_for_new_word", "");
        return val.isEmpty() ? null : val;
    }

    /**
     * Joins with the separator "%;<", so a name containing that sequence splits into several names
     * on read. An empty list, or one holding only "", is stored as "" and reads back as an empty
     * list.
     */
    public void setLearnedCategories(List<String> categories) {
        putString2("learned_categories", TextUtils.join("%;<", categories));
    }

    /**
     * TextUtils.split treats the separator as a regular expression, which matches it literally
     * here. A non-empty result comes from Arrays.asList and is fixed-size, so add() on it throws
     * UnsupportedOperationException, unlike the ArrayList returned for the empty case.
     */
    public List<String> getLearnedCategories() {
        String val = getString2("learned_categories", "");
        return val.isEmpty() ? new ArrayList<String>() : Arrays.asList(TextUtils.split(val, "%;<"));
    }

    public void setPictureLimitFirstDisplayTracked(boolean tracked) {
        putBoolean2("picture_limit_first_display_tracked", tracked);
    }

    public boolean isPictureLimitFirstDisplayTracked() {
        return getBoolean2("picture_limit_first_display_tracked", false);
    }

    public void setServerRemoteConfig(Map<String, String> config) {
        putString2("server_remote_config", new Gson().toJson(config, new TypeToken<Map<String, String>>() {}.getType()));
    }

    /**
     * The "{}" default parses to an empty map, and malformed JSON is caught and replaced by a new
     * empty HashMap.
     */
    public Map<String, String> getServerRemoteConfig() {
        String val = getString2("server_remote_config", "{}");
        try {
            return new Gson().fromJson(val, new TypeToken<Map<String, String>>() {}.getType());
        } catch (JsonSyntaxException ignored) {
            return new HashMap<>();
        }
    }

    public boolean hasDownloadedPictures() {
        return getDownloadedPicturesCount() > 0;
    }

    public boolean isDbEncrypted() {
        return getBoolean2("db_encrypted_tracked", false);
    }

    public void setDbEncrypted(boolean encrypted) {
        putBoolean2("db_encrypted_tracked", encrypted);
    }
}
