package study;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A picture to show for a word: its type ("user" for a content URI the user picked, "url" for a web
 * address, anything else for a picture of the server's own source), the source for that type, and
 * the default source shown for any other type. Pictures found by the word-picture search arrive as
 * JSON with these three names.
 */
public class ImageRequest implements Serializable {
    /**
     * These JSON names come from the search results. The Java fields can be renamed freely, but
     * changing these strings breaks parsing. Fields must stay Serializable.
     */
    @SerializedName("type")
    private final String type;
    @SerializedName("source")
    private final String source;
    @SerializedName("default_source")
    private final String defaultSource;

    public ImageRequest(String type, String source, String defaultSource) {
        this.type = type;
        this.source = source;
        this.defaultSource = defaultSource;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getDefaultSource() {
        return defaultSource;
    }
}
