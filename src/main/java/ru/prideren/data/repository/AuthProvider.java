package ru.prideren.data.repository;

import android.text.TextUtils;

import app.prefs.UserAuthPrefs;

/**
 * The session token kept in the user auth prefs. The network layer reads it for each request,
 * so a sign-in or sign-out takes effect without rebuilding the client.
 */
public class AuthProvider implements TokenStorage {
    private final UserAuthPrefs userAuthPrefs;

    public AuthProvider(UserAuthPrefs userAuthPrefs) {
        this.userAuthPrefs = userAuthPrefs;
    }

    @Override
    public String getToken() {
        // The token is read from the prefs on every call, never cached, so a token stored by
        // setToken is seen at once.
        return userAuthPrefs.getAccessToken();
    }

    @Override
    public void setToken(String token) {
        userAuthPrefs.setAccessToken(token);
    }

    /**
     * The user uuid the token was issued for (its user_uuid claim), or null when signed out or
     * when the claim is missing.
     */
    public String getUserId() {
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // A malformed token decodes to an empty map, so the claim lookup gives null.
        Object userUuid = JwtPayloadParser.decodeJwtPayload(token).get("user_uuid");
        // A claim that is present but not a string, such as a number, also gives null.
        return userUuid instanceof String ? (String) userUuid : null;
    }
}
