package ru.prideren.data.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * A new account normally needs its e-mail confirmed first: then there is no access token yet, and
 * the user id and resend wait are what the confirmation screen needs.
 */
public class SignUpResult {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * When true the token is null; userId and the resend wait then drive the confirmation screen.
     */
    @SerializedName("needs_email_confirmation")
    private boolean needsEmailConfirmation;

    @SerializedName("user_id")
    private long userId;

    /**
     * A missing field reads as 0.
     */
    @SerializedName("seconds_until_resend_code")
    private int secondsUntilResendCode;

    /**
     * Null while there is no session yet.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public boolean needsEmailConfirmation() {
        return needsEmailConfirmation;
    }

    public long getUserId() {
        return userId;
    }

    public int getSecondsUntilResendCode() {
        return secondsUntilResendCode;
    }
}
