package ru.prideren.data.api.word;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a word mistake report; not wrapped in ServerResponse.
 */
public class WordMistakeReportResult {

    /**
     * A missing success key reads as false; error may be null at the same time.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("error")
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
