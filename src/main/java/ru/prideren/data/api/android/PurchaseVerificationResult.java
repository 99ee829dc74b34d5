package ru.prideren.data.api.android;

import com.google.gson.annotations.SerializedName;

/**
 * The server's check of a store purchase token. Not wrapped in ServerResponse: success says the
 * check ran, verified says the purchase is paid.
 */
public class PurchaseVerificationResult {

    /**
     * A missing field reads as false, so an incomplete body never counts as checked or paid.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("verified")
    private boolean verified;

    public boolean isSuccess() {
        return success;
    }

    public boolean isVerified() {
        return verified;
    }
}
