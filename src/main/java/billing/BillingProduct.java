package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.catalog.SubscriptionPlan;
import app.catalog.WordPairIndex;
import io.reactivex.Single;
import pricing.PriceFormatter;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;

/**
 * A store product as the premium screen offers it: the plan the remote config lists, the store's
 * details of it, and (when configured) the store's details of its full-price plan, shown struck
 * through.
 */
public class BillingProduct {
    /**
     * All fields are set at construction, so no getter reaches the store.
     */
    private final SubscriptionPlan product;
    private final ProductInfo info;
    private final ProductInfo fullPriceInfo;
    private final String discount;
    private final boolean recommended;

    public BillingProduct(SubscriptionPlan product, ProductInfo info, ProductInfo fullPriceInfo,
                          String discount, boolean recommended) {
        this.product = product;
        this.info = info;
        this.fullPriceInfo = fullPriceInfo;
        this.discount = discount;
        this.recommended = recommended;
    }

    /**
     * The remote config's plans (in its order) with their store details. A plan the store does not
     * know is left out; a missing full-price plan only drops the struck-through price.
     */
    public static Single<List<BillingProduct>> load(ProductRepository productRepository,
                                                    RemoteConfigReader remoteConfigReader, Activity activity) {
        // The index is read once and reused in build, so the pairs matched are the same ones whose
        // products were requested.
        WordPairIndex index = remoteConfigReader.getProducts();
        List<SubscriptionPlan> plans = new ArrayList<>();
        for (WordPairIndex.WordPair pair : index.getPairs()) {
            plans.add(pair.getPlan());
            // Full-price plans go in the same request as the plans, so one store call covers both
            // prices.
            if (pair.getFullPricePlan() != null) {
                plans.add(pair.getFullPricePlan());
            }
        }
        return productRepository.getProductDetails(activity, plans)
                .map(infos -> build(index, infos));
    }

    private static List<BillingProduct> build(WordPairIndex index, List<ProductInfo> infos) {
        List<BillingProduct> products = new ArrayList<>();
        for (WordPairIndex.WordPair pair : index.getPairs()) {
            ProductInfo info = find(infos, pair.getPlan());
            // Without store details there is no price to show, so the plan is skipped rather than
            // shown blank.
            if (info == null) {
                continue;
            }
            // The description becomes the discount text, and recommended is true only when the
            // plan id equals the config's best-value id.
            products.add(new BillingProduct(pair.getPlan(), info, find(infos, pair.getFullPricePlan()),
                    pair.getDescription(), pair.getPlan().getId().equals(index.getBestValue())));
        }
        return products;
    }

    private static ProductInfo find(List<ProductInfo> infos, SubscriptionPlan plan) {
        if (plan == null) {
            return null;
        }
        for (ProductInfo info : infos) {
            // Plans are matched by sku against the store product id; the first match wins if the
            // store returns duplicates.
            if (plan.getSku().equals(info.getProductId())) {
                return info;
            }
        }
        return null;
    }

    public SubscriptionPlan getProduct() {
        return product;
    }

    /** The store sells no all-languages product. */
    public boolean isForeverAllLangs() {
        return false;
    }

    /** The billing period in months; -1 for a one-time product. */
    public int getMonths() {
        // The catalog plan is mapped to the premium plan type, which holds the month count.
        return app.premium.SubscriptionPlan.fromPurchase(product).getMonths();
    }

    public String getPrice() {
        return PriceFormatter.formatPrice(info.getPriceMicros(), info.getCurrencyCode());
    }

    /** Null for a one-time product. */
    public String getPricePerMonth() {
        if (!product.isSubscription()) {
            return null;
        }
        // Only subscriptions reach this line, so the -1 of a one-time product never reaches the
        // formatter.
        return PriceFormatter.formatMonthlyPrice(info.getPriceMicros(), info.getCurrencyCode(), getMonths());
    }

    public boolean hasOldPrice() {
        // A full-price product whose price is missing counts as having no old price.
        return fullPriceInfo != null && fullPriceInfo.getPriceMicros() != null;
    }

    /**
     * Call this only when hasOldPrice() is true, because fullPriceInfo is read without a null
     * check.
     */
    public String getOldPrice() {
        return PriceFormatter.formatPrice(fullPriceInfo.getPriceMicros(), fullPriceInfo.getCurrencyCode());
    }

    public String getDiscount() {
        return discount;
    }

    public boolean isRecommended() {
        return recommended;
    }

    /** The store details carry no trial period, so there is none. */
    public String getTrialPeriod() {
        return null;
    }
}
