package app.prefs;

public class GoalDialogPrefs extends PrefsStore {

    public GoalDialogPrefs(PrefsStore2 prefs) {
        super(prefs);
    }

    public m6.a_2 getLastGoalDialogDisplayDate() {
        String raw = getString2("last_goal_dialog_display_date", "");
        // A missing value is stored as "", which fails the check and yields null.
        if (m6.a_2.I(raw)) {
            return new m6.a_2(raw);
        }
        return null;
    }

    public void setLastGoalDialogDisplayDate(m6.a_2 date) {
        // The date is stored as a string in the "YYYY-MM-DD" pattern passed to m.
        putString2("last_goal_dialog_display_date", date.m("YYYY-MM-DD"));
    }

}
