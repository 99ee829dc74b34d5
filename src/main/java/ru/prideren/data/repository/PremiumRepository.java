/*
 * Fetches subscription plans from PremiumService and post-processes them. getPlans passes the
 * response through ResponseMapper, takes the plan list, keeps only plans whose id
 * SubscriptionPlan.fromCode recognizes, and then stores a discount push text in MiscPrefs before
 * the filtered list reaches the subscriber. The static wrappers let the mapper and consumer
 * classes reach the private steps and rethrow their checked exceptions unchanged.
 */
package ru.prideren.data.repository;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.prefs.MiscPrefs;
import app.premium.SubscriptionPlan;
import ru.prideren.data.api.ServerResponse;
import ru.prideren.data.api.premium.PlansResult;
import ru.prideren.data.api.premium.PremiumService;
import ru.prideren.data.api.premium.ServerPremiumPlan;
import io.reactivex.Single;

public class PremiumRepository {

    private final PremiumService premiumService;
    private final Context context;
    private final MiscPrefs settings;

    public PremiumRepository(Context context,
                             PremiumService premiumService,
                             MiscPrefs settings) {
        this.context = context;
        this.premiumService = premiumService;
        this.settings = settings;
    }

    /**
     * Fails on an unsuccessful response or one with no data, using the server's error text if
     * present; for example, success with null data and null error throws "Server plans error".
     */
    private static PlansResult extractPlans(ServerResponse response) throws Exception {
        if (!response.isSuccess() || response.getData() == null) {
            String error = response.getError();
            throw new Exception(error == null ? "Server plans error" : error);
        }

        return (PlansResult) response.getData();
    }

    /**
     * Keeps, in input order, each plan for which fromCode(id, null) returns non-null; an empty
     * input gives an empty list.
     */
    private static List<ServerPremiumPlan> filterPlansWithId(List<ServerPremiumPlan> serverPremiumPlans) throws Exception {
        List<ServerPremiumPlan> result = new ArrayList<>(serverPremiumPlans.size());

        for (ServerPremiumPlan serverPremiumPlan : serverPremiumPlans) {
            if (SubscriptionPlan.fromCode(serverPremiumPlan.getId(), null) != null) {
                result.add(serverPremiumPlan);
            }
        }

        return result;
    }

    /**
     * Among plans with both a strikethrough price and a non-empty push message, picks the one
     * whose price parses to the largest number. Because the comparison is strict, ties keep the
     * earlier plan; for example, "4990000" then "9990000" selects the second. A price that is not
     * a number throws NumberFormatException, which fails the getPlans Single.
     */
    private void pickDiscountPush(List<ServerPremiumPlan> plans) throws Exception {
        ServerPremiumPlan bestPlan = null;
        for (ServerPremiumPlan plan : plans) {
            if (plan.getTotalPriceStrikethroughMicros() != null &&
                    !TextUtils.isEmpty(plan.getDiscountPushMessage())
            ) {
                if (bestPlan == null ||
                        Double.parseDouble(plan.getTotalPriceStrikethroughMicros())
                                > Double.parseDouble(bestPlan.getTotalPriceStrikethroughMicros())) {
                    bestPlan = plan;
                }
            }
        }
        if (bestPlan != null) {
            settings.setDiscountPushText(bestPlan.getDiscountPushMessage());
        } else {
            // With no candidate the stored text is cleared, so text from an earlier fetch is not
            // kept.
            settings.setDiscountPushText(null);
        }

    }

    public static PlansResult parsePlansResponse(ServerResponse response) {
        try {
            // This is the static entry point to extractPlans; its exception is rethrown as is, not
            // wrapped.
            return extractPlans(response);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    public static List<ServerPremiumPlan> filterPlans(List<ServerPremiumPlan> serverPremiumPlans) {
        try {
            return filterPlansWithId(serverPremiumPlans);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    public static void updateDiscountPush(PremiumRepository repository, List<ServerPremiumPlan> plans) {
        try {
            repository.pickDiscountPush(plans);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }
    public Single<List<ServerPremiumPlan>> getPlans() {
        // The second argument is the language code of the current configuration locale, such as
        // "en". The maps run in order, and an exception in any of them ends the Single with
        // onError and skips the push update.
        return premiumService.getPlans("pl_en", context.getResources().getConfiguration().locale.getLanguage())
                .map(new ResponseMapper())
                .map(new PlansMapper())
                .map(new FilterPlansMapper())
                .doOnSuccess(new PlansConsumer(this));
    }

    // Throws the given exception unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the same exception is thrown at run time while callers see an
        // unchecked return type.
        throw (T) thrown;
    }
}
