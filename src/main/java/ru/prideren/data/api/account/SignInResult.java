package ru.prideren.data.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * Same fields as the sign-up answer: an account whose e-mail is not confirmed yet gets no token,
 * and the seconds field is the wait still left before a new code may be requested.
 */
public class SignInResult {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Test this before the token: when true the token is null and userId names the account to
     * confirm.
     */
    @SerializedName("needs_email_confirmation")
    private boolean needsEmailConfirmation;

    /**
     * 0 when the server sends none.
     */
    @SerializedName("user_id")
    private long userId;

    @SerializedName("seconds_until_resend_code")
    private int secondsUntilResendCode;

    /**
     * Null while the e-mail is not confirmed.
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
