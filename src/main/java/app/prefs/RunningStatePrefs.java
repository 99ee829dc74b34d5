/*
 * Holds one is_running flag in preferences, which reads false until setRunning(true) stores it.
 */
package app.prefs;

public class RunningStatePrefs extends PrefsStore {

    public RunningStatePrefs(PrefsStore preferences) {
        super(preferences);
    }

    public boolean isRunning() {
        return getBoolean2("is_running", false);
    }

    public void setRunning(boolean running) {
        putBoolean2("is_running", running);
    }
}
