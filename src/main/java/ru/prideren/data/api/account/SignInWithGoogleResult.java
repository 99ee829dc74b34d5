package ru.prideren.data.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * The e-mail is the one of the Google account. When a password account already uses it, the
 * server asks for that password first and sends no token.
 */
public class SignInWithGoogleResult {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("email")
    private String email;

    /**
     * When true, the token is null and the e-mail tells which password account must be entered.
     */
    @SerializedName("needs_enter_password")
    private boolean needsEnterPassword;

    /**
     * Null when a password must be entered to link the accounts.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    public boolean needsEnterPassword() {
        return needsEnterPassword;
    }
}
