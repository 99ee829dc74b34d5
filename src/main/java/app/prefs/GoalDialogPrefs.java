/*
 * Remembers when the goal dialog was last shown, as date text in the shared preferences, returning
 * null when the stored text cannot be parsed.
 */
package app.prefs;

import hirondelle.date4j.DateTime;

public class GoalDialogPrefs extends PrefsStore {

    public GoalDialogPrefs(PrefsStore prefs) {
        super(prefs);
    }

    public DateTime getLastGoalDialogDisplayDate() {
        String raw = getString2("last_goal_dialog_display_date", "");
        if (DateTime.isParseable(raw)) {
            return new DateTime(raw);
        }
        return null;
    }

    public void setLastGoalDialogDisplayDate(DateTime date) {
        // The YYYY-MM-DD format keeps only year, month and day, so any time part of the given
        // value is lost.
        putString2("last_goal_dialog_display_date", date.format("YYYY-MM-DD"));
    }

}
