/*
 * Keeps the times of the last discount notification and the last words-review notification as
 * longs under separate keys. Each reads back 0 until set, and the unit is whatever callers pass.
 */
package app.prefs;

public class NotificationPrefs extends PrefsStore {

    public NotificationPrefs(PrefsStore prefs) {
        super(prefs);
    }

    public void setLastDiscountNotification(long time) {
        putLong2("last_discount_notification", time);
    }

    public long getLastDiscountNotification() {
        return getLong2("last_discount_notification", 0);
    }

    public void setLastWordsReviewNotification(long time) {
        putLong2("last_words_review_notification", time);
    }

    public long getLastWordsReviewNotification() {
        return getLong2("last_words_review_notification", 0);
    }
}
