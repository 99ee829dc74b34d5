package ru.prideren.data.api.word;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import study.ImageRequest;

/**
 * Pictures suggested for a word. The envelope has the ServerResponse shape, but the type is its
 * own so the app can also build one locally (an empty or placeholder result).
 */
public class SuggestPicturesResult {

    /**
     * The pictures found and the credit line of the picture source, a plain text here.
     */
    public static class SuggestPicturesData {

        /**
         * ImageRequest is used directly as the JSON element type, so its fields decide which keys
         * are read.
         */
        @SerializedName("pictures")
        private final List<ImageRequest> pictures;

        /**
         * A single string here, while AutocompleteResult reads the same key, powered_by, as a list
         * of text and url items.
         */
        @SerializedName("powered_by")
        private final String poweredBy;

        public SuggestPicturesData(List<ImageRequest> pictures, String poweredBy) {
            this.pictures = pictures;
            this.poweredBy = poweredBy;
        }

        public List<ImageRequest> getPictures() {
            return pictures;
        }

        public String getPoweredBy() {
            return poweredBy;
        }
    }

    /**
     * false when the key is missing; data or error may then be null.
     */
    @SerializedName("success")
    private final boolean success;

    @SerializedName("data")
    private final SuggestPicturesData data;

    @SerializedName("error")
    private final String error;

    /**
     * Gson does not call this constructor when it parses the server's answer; the constructor is
     * only for results built in code.
     */
    public SuggestPicturesResult(boolean success, SuggestPicturesData data, String error) {
        this.success = success;
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public SuggestPicturesData getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
