package ru.prideren.data.api.premium;

import com.google.gson.annotations.SerializedName;

/**
 * A user's review shown on the premium screen: the name, the text and a rating in stars.
 */
public class PremiumReview {

    /**
     * Gson sets final fields by reflection and does not call the constructor; the constructor is
     * for reviews built in code.
     */
    @SerializedName("user_name")
    private final String userName;

    @SerializedName("text")
    private final String text;

    @SerializedName("stars")
    private final int stars;

    public PremiumReview(String userName, String text, int stars) {
        this.userName = userName;
        this.text = text;
        this.stars = stars;
    }

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }

    public int getStars() {
        return stars;
    }
}
