package ru.prideren.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope most server calls answer with: a success flag, the call's data and an error text.
 * Business errors arrive with HTTP 200, success false and a null data.
 */
public class ServerResponse<T> {

    /**
     * A body without this field reads as false, so it is handled as a failure.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private T data;

    /**
     * Test isSuccess rather than this; a failure may come without a message.
     */
    @SerializedName("error")
    private String error;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the call failed, and may be null on success for calls without a payload.
     */
    public T getData() {
        return data;
    }

    /**
     * The server's message, or null when it sent none.
     */
    public String getError() {
        return error;
    }
}
