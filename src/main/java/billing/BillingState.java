package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.catalog.WordPairIndex;
import app.premium.SubscriptionPlan;
import app.prefs.PurchasePrefs;

import io.reactivex.Single;

import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;

/**
 * Decides the user's current plan. Two sources count: a store purchase recorded in PurchasePrefs
 * (only after the billing repository has verified it) and the plan the server reported for the
 * signed-in account. Nothing else makes a user premium.
 */
public class BillingState {

    private final ProductRepository productRepository;
    private final PurchasePrefs purchasePrefs;
    private final RemoteConfigReader remoteConfigReader;
    private final AccountRepository accountRepository;

    public BillingState(ProductRepository productRepository, PurchasePrefs purchasePrefs,
                        RemoteConfigReader remoteConfigReader, AccountRepository accountRepository) {
        this.productRepository = productRepository;
        this.purchasePrefs = purchasePrefs;
        this.remoteConfigReader = remoteConfigReader;
        this.accountRepository = accountRepository;
    }

    /**
     * The server plan wins when it is not FREE; otherwise the stored store purchase decides, and
     * without one the plan is FREE.
     */
    public SubscriptionPlan getPlan() {
        // The server is checked first, so a server or trial plan outranks any stored store
        // purchase.
        SubscriptionPlan serverPlan = purchasePrefs.getServerPremiumPlan();
        if (serverPlan != SubscriptionPlan.FREE) {
            return serverPlan;
        }
        // This relies on the prefs returning an empty string, not null, when nothing was bought.
        String sku = purchasePrefs.getBoughtProductId();
        if (sku.isEmpty()) {
            return SubscriptionPlan.FREE;
        }
        // The checks run in order, so if a sku ever matched more than one period, monthly would
        // win.
        app.catalog.SubscriptionPlan product = app.catalog.SubscriptionPlan.fromSku(sku);
        if (product.isMonthly()) {
            return SubscriptionPlan.SUB_1_MONTH;
        }
        if (product.isQuarterly()) {
            return SubscriptionPlan.SUB_3_MONTHS;
        }
        if (product.isYearly()) {
            return SubscriptionPlan.SUB_12_MONTHS;
        }
        // A lifetime product, or a verified product id this version does not know: both are a
        // one-time purchase.
        return SubscriptionPlan.FOREVER;
    }

    /**
     * This alias and getCurrentPlan return exactly what getPlan() returns.
     */
    public SubscriptionPlan getSubscriptionPlan() {
        return getPlan();
    }

    public SubscriptionPlan getCurrentPlan() {
        return getPlan();
    }

    /**
     * The plan's short name ("fr" for free), as sent to analytics.
     */
    public String getStatus() {
        return getPlan().getShortName();
    }

    public boolean isPremium() {
        // The plan is recomputed from the prefs on every call, so there is no cached flag to keep
        // in sync.
        return getPlan() != SubscriptionPlan.FREE;
    }

    /**
     * Reloads the store purchases (the product repository stores or clears the bought product) and
     * then the server plan, and emits whether the user is premium afterwards. If the server cannot
     * be reached, the last stored server plan stays. A store that cannot be reached (no Google
     * Play) leaves the stored store purchase as it is and does not stop the server plan refresh.
     */
    public Single<Boolean> checkPurchases(Activity activity) {
        // The store result itself is dropped, because only its effect on the prefs counts. Store
        // errors are swallowed so that the server step always runs.
        return productRepository.getPurchases(activity)
                .ignoreElement().onErrorComplete()
                .andThen(Single.defer(() -> accountRepository.getPlan()
                        .onErrorReturnItem(purchasePrefs.getServerPremiumPlan())))
                .map(plan -> isPremium());
    }

    /**
     * The store prices of the plans the remote config offers (in its order), each with the price
     * of its full-price plan as the crossed-out price (null when it has none or the store does not
     * know it). A plan the store does not know is left out.
     */
    public Single<List<PlanPrice>> loadPlanPrices(Activity activity) {
        // This uses the same pairing as BillingProduct.load: plans and their full-price plans are
        // fetched in one request.
        WordPairIndex index = remoteConfigReader.getProducts();
        List<app.catalog.SubscriptionPlan> plans = new ArrayList<>();
        for (WordPairIndex.WordPair pair : index.getPairs()) {
            plans.add(pair.getPlan());
            if (pair.getFullPricePlan() != null) {
                plans.add(pair.getFullPricePlan());
            }
        }
        return productRepository.getProductDetails(activity, plans).map(infos -> {
            List<PlanPrice> prices = new ArrayList<>();
            for (WordPairIndex.WordPair pair : index.getPairs()) {
                ProductInfo info = findProductInfo(infos, pair.getPlan());
                if (info == null) {
                    continue;
                }
                ProductInfo fullPriceInfo = findProductInfo(infos, pair.getFullPricePlan());
                // The store's product id is used, which equals the plan's sku by the match in
                // findProductInfo.
                prices.add(new PlanPrice(info.getProductId(), info.getPriceMicros(),
                        fullPriceInfo == null ? null : fullPriceInfo.getPriceMicros()));
            }
            return prices;
        });
    }

    private static ProductInfo findProductInfo(List<ProductInfo> infos, app.catalog.SubscriptionPlan plan) {
        if (plan == null) {
            return null;
        }
        for (ProductInfo info : infos) {
            if (plan.getSku().equals(info.getProductId())) {
                return info;
            }
        }
        return null;
    }
}
