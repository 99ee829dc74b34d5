package ru.prideren.data.api.premium;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The plans the server offers, in the order it wants them shown.
 */
public class PlansResult {

    @SerializedName("plans")
    private List<ServerPremiumPlan> plans;

    /**
     * Null when the response has no plans key. The list order is the order the plans are shown in.
     */
    public List<ServerPremiumPlan> getPlans() {
        return plans;
    }
}
