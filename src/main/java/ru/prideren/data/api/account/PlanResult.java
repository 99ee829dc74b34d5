package ru.prideren.data.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * The account's plan as the int code of app.premium.SubscriptionPlan; null if the server sent
 * none.
 */
public class PlanResult {

    /**
     * Boxed so a missing plan stays null instead of reading as plan 0.
     */
    @SerializedName("plan")
    private Integer plan;

    public Integer getPlan() {
        return plan;
    }
}
