/*
 * Keeps a history of rewarded-ad watches as a JSON array under one key. addWatchRecord reads the
 * whole list, appends today's record and writes the array back. getWatchHistory parses the array
 * again on every call, and both methods share the static Gson and type token.
 */
package app.prefs;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import hirondelle.date4j.DateTime;

public class RewardedAdsPrefs extends PrefsStore {

    private static final Gson gson = new Gson();

    private static final Type watchRecordListType = new TypeToken<List<WatchRecord>>() {

    }.getType();

    /**
     * Package-private, so only code in app.prefs, such as RewardedAdsPrefsProvider, can build it.
     */
    RewardedAdsPrefs(PrefsStore preferences) {
        super(preferences);
    }

    public void addWatchRecord(int wordsForWatching) {
        List<WatchRecord> records = getWatchHistory();
        // Copies into a new ArrayList because getWatchHistory may return the immutable
        // Collections.emptyList().
        List<WatchRecord> newRecords = new ArrayList<>(records.size() + 1);
        newRecords.addAll(records);
        // The day comes from the default time zone, formatted with date4j's YYYY-MM-DD pattern.
        newRecords.add(new WatchRecord(DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD"),
                wordsForWatching));
        putString2("rewarded_ads_watching_history", gson.toJson(newRecords, watchRecordListType));
    }

    /**
     * A failure while reading or parsing, or a null parse result, yields an empty immutable list
     * instead of an exception.
     */
    public List<WatchRecord> getWatchHistory() {
        try {
            String storedJson = getString2("rewarded_ads_watching_history", "[]");
            List<WatchRecord> list = gson.fromJson(storedJson, watchRecordListType);
            if (list != null) {
                return list;
            }
        } catch (Throwable ignored) {
        }
        return Collections.emptyList();
    }

    public static class WatchRecord {

        @SerializedName("date")
        private final String date;
        @SerializedName("words")
        private final int words;

        public WatchRecord(String date, int words) {
            this.date = date;
            this.words = words;
        }

        public String getDate() {
            return date;
        }

        public int getWords() {
            return words;
        }
    }
}
