/*
 * Keeps the access token, user email and user id in the shared preference file, calling the
 * wrapped store's SharedPreferences directly rather than the PrefsStore helpers.
 */
package app.prefs;

public class UserAuthPrefs {

    private final PrefsStore prefs;

    public UserAuthPrefs(PrefsStore prefs) {
        this.prefs = prefs;
    }

    public String getAccessToken() {
        // Both getters return null when the key was never written.
        return prefs.getPreferences().getString("reword_access_token", null);
    }

    public String getUserEmail() {
        return prefs.getPreferences().getString("user_email", null);
    }

    public void setAccessToken(String accessToken) {
        prefs.getPreferences().edit().putString("reword_access_token", accessToken).apply();
    }

    public void setUserEmail(String email) {
        prefs.getPreferences().edit().putString("user_email", email).apply();
    }

    public void setUserUuid(String userUuid) {
        prefs.getPreferences().edit().putString("user_uuid", userUuid).apply();
    }
}
