/*
 * Holds one page of a picture search as Gson reads it from JSON: two match counts and a list of
 * hits, each hit carrying an id, its tags and three image links. Gson fills the private fields
 * from the keys named in @SerializedName, and the getters only hand those values back.
 */
package ru.prideren.data.api.picture;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a picture search: the number of matches and the pictures of this page.
 */
public class PictureSearchResponse {

    /**
     * One picture found, with the links to its sizes.
     */
    public static class Hit {

        @SerializedName("id")
        private long id;

        @SerializedName("tags")
        private String tags;

        /**
         * The JSON keys end in upper-case URL while the fields end in Url, so the annotation
         * string, not the field name, binds them.
         */
        @SerializedName("previewURL")
        private String previewUrl;

        @SerializedName("webformatURL")
        private String webformatUrl;

        @SerializedName("largeImageURL")
        private String largeImageUrl;

        public long getId() {
            return id;
        }

        public String getTags() {
            return tags;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public String getWebformatUrl() {
            return webformatUrl;
        }

        public String getLargeImageUrl() {
            return largeImageUrl;
        }
    }

    @SerializedName("total")
    private int total;

    @SerializedName("totalHits")
    private int totalHits;

    /**
     * Stays null, not empty, when the JSON has no hits key, and total and totalHits stay 0 in that
     * case.
     */
    @SerializedName("hits")
    private List<Hit> hits;

    public int getTotal() {
        return total;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public List<Hit> getHits() {
        return hits;
    }
}
