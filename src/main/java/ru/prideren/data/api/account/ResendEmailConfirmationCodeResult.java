package ru.prideren.data.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * The wait before yet another code may be requested.
 */
public class ResendEmailConfirmationCodeResult {

    /**
     * A missing field reads as 0, the same as no wait at all.
     */
    @SerializedName("seconds_until_resend_code")
    private int secondsUntilResendCode;

    public int getSecondsUntilResendCode() {
        return secondsUntilResendCode;
    }
}
