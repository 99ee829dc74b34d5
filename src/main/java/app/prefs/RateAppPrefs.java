package app.prefs;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;

import ru.prideren.data.repository.SettingsStorage;

public class RateAppPrefs extends RemoteBackedPrefs {

    public RateAppPrefs(PrefsStore preferences, SettingsStorage remoteManager) {
        super(preferences, remoteManager);
    }

    @Override
    List<String> getRemoteKeys() {
        return Arrays.asList("is_rated", "last_rate_alert");
    }

    /**
     * Removes both local keys synchronously with commit(), so the next read takes the values from
     * the settings repository (for example a restored backup), or the defaults when it holds none.
     */
    @SuppressLint("ApplySharedPref")
    public void reset() {
        prefs.getPreferences().edit().remove("is_rated").remove("last_rate_alert").commit();
    }

    public void setLastRateAlert(long time) {
        putLong2("last_rate_alert", time);
    }

    public long getLastRateAlert() {
        return getLong2("last_rate_alert", 0);
    }

    public boolean isRated() {
        return getBoolean2("is_rated", false);
    }

    public void setRated(boolean rated) {
        putBoolean2("is_rated", rated);
    }
}
