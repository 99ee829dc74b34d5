package ru.prideren.data.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * A confirmed e-mail starts the session, so the answer carries the access token.
 */
public class ConfirmEmailResult {

    /**
     * Null if the body lacks the field, since Gson then leaves it unset.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
