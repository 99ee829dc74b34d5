/*
 * Abstract billing contract for the app's plans, with the exception and result types its
 * implementations return.
 */
package ru.prideren.data.repository;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

import billing.ProductInfo;
import app.catalog.SubscriptionPlan;
import common.Optional;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class ProductRepository {
    /**
     * Its constructor is package-private, so only code in this package can create it.
     */
    public static class ProductsLoadNetworkException extends Exception {
        ProductsLoadNetworkException() {}
    }

    public static class PurchaseCancelledException extends Exception {
    }

    public interface ProductResult {}

    /**
     * Holds an Intent or a PendingIntent for starting a purchase; the fields are public and
     * mutable.
     */
    public static class PurchaseIntentResult implements ProductResult {
        public Intent intent;
        public PendingIntent pendingIntent;
    }

    /**
     * Result type that carries no data.
     */
    public static class ProductStub implements ProductResult {}

    /**
     * Pairs a plan with an error; either field can be null.
     */
    public static class ProductLoadResult {
        public final SubscriptionPlan product;
        public final Exception error;

        public ProductLoadResult(SubscriptionPlan product, Exception error) {
            this.product = product;
            this.error = error;
        }
    }

    /**
     * Stream of purchase outcomes, each a plan and an error.
     */
    public abstract Observable<ProductLoadResult> purchaseUpdates();
    public abstract void handleActivityResult(Activity activity, Intent intent);
    public abstract Single<List<ProductInfo>> getProductDetails(
            Activity activity,
            List<SubscriptionPlan> products
    );
    public abstract Single<Optional<SubscriptionPlan>> getPurchases(Activity activity);

    public abstract Single<ProductResult> purchase(
            Activity activity,
            SubscriptionPlan product
    );
}
