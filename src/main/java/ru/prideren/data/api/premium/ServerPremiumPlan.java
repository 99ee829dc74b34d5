package ru.prideren.data.api.premium;

import com.google.gson.annotations.SerializedName;

/**
 * One plan offered by the server. Prices are micros kept as decimal text, as the server sends
 * them; callers parse them. The strikethrough price, the discount texts and the trial length may
 * be null.
 */
public class ServerPremiumPlan {

    /**
     * The code of app.premium.SubscriptionPlan.
     */
    @SerializedName("id")
    private int id;

    /**
     * Micros as decimal text: "4990000" is 4.99 in currencyCode's units. Parse into a long,
     * because an int overflows above 2147 units.
     */
    @SerializedName("total_price_micros")
    private String totalPriceMicros;

    @SerializedName("total_price_strikethrough_micros")
    private String totalPriceStrikethroughMicros;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("discount_description")
    private String discountDescription;

    @SerializedName("discount_push_message")
    private String discountPushMessage;

    /**
     * Integer, not int, so an absent trial stays null and is not read as a trial of zero days.
     */
    @SerializedName("free_trial_days")
    private Integer freeTrialDays;

    public int getId() {
        return id;
    }

    public String getTotalPriceMicros() {
        return totalPriceMicros;
    }

    public String getTotalPriceStrikethroughMicros() {
        return totalPriceStrikethroughMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public String getDiscountPushMessage() {
        return discountPushMessage;
    }

    public Integer getFreeTrialDays() {
        return freeTrialDays;
    }
}
