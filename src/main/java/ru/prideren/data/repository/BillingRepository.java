/*
 * Talks to the Play Billing client to load prices for subscription plans, start purchases, look up
 * owned purchases and record the bought plan in PurchasePrefs. Purchases, purchase lookups and
 * price queries first wait on ensureConnected, which shares one connection attempt between callers
 * that overlap. onPurchasesUpdated turns client purchase results into events on a PublishSubject
 * that purchaseUpdates exposes. Purchases found by a lookup are also checked by a blocking server
 * call through AndroidService. In test mode getPurchases and getProductDetails return fixed values
 * without touching the client. Public static wrappers near the end expose the private steps to
 * other classes.
 */
package ru.prideren.data.repository;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.catalog.SubscriptionPlan;
import app.config.AppConfig;
import common.Optional;
import app.prefs.PurchasePrefs;
import billing.ProductInfo;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import ru.prideren.data.api.android.AndroidService;
import ru.prideren.data.api.android.PurchaseVerificationResult;

public class BillingRepository extends ProductRepository {
    private final PurchasePrefs productStorage;
    private final AndroidService service;
    /**
     * Package-visible so ConnectionEmitter can call startConnection on it; built once in the
     * constructor.
     */
    final BillingClient billingClient;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A PublishSubject does not replay, so a subscriber to purchaseUpdates sees only results
     * emitted after it subscribed.
     */
    private final PublishSubject<ProductLoadResult> purchaseEvents = PublishSubject.create();
    /**
     * share() lets callers that arrive while a connection attempt is running join the same
     * startConnection call instead of starting their own. Once it completes and its subscribers
     * are gone, the next subscriber triggers a fresh ConnectionEmitter subscription.
     * ignoreElements turns the shared stream back into a Completable.
     */
    private final Completable connectionObservable = Completable
            .create(new ConnectionEmitter(this))
            .subscribeOn(Schedulers.io())
            .toObservable()
            .share()
            .ignoreElements();
    /**
     * While true, ensureConnected completes at once instead of subscribing to
     * connectionObservable.
     */
    boolean connected;


    /**
     * Only builds the client with pending purchases enabled and PurchaseUpdateListener registered;
     * no connection is opened until a query subscribes to ensureConnected.
     */
    public BillingRepository(Context context, AndroidService service, PurchasePrefs productStorage) {
        this.service = service;
        this.productStorage = productStorage;
        PurchaseUpdateListener purchasesUpdatedListener = new PurchaseUpdateListener(this);
        this.billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public Single<ProductResult> purchase(Activity activity, SubscriptionPlan plan) {
        // andThen subscribes to the ConnectionListener Single only after connecting, and the work
        // runs on the io scheduler. Because observeOn comes before map, PurchaseHandler receives
        // its input on the main thread together with the caller's Activity.
        return ensureConnected()
                .andThen(Single.create(new ConnectionListener(this, plan)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new PurchaseHandler(this, plan, activity));
    }

    @Override
    public void handleActivityResult(Activity activity, Intent intent) {
    }

    @Override
    public Single<Optional<SubscriptionPlan>> getPurchases(final Activity activity) {
        // Test mode reports no owned plan without connecting.
        if (AppConfig.isTestMode()) {
            return Single.just(Optional.empty());
        }
        // andThen starts the purchase lookup only after the connection completes, so the client is
        // never queried before it is connected.
        return ensureConnected()
                .andThen(loadPurchases(false)
                        .flatMap(new StatsMapper(this))
                        .map(new ProgressMapper(this)));
    }

    @Override
    public Single<List<ProductInfo>> getProductDetails(Activity activity, List<SubscriptionPlan> plans) {
        if (AppConfig.isTestMode()) {
            // Test mode returns two blank ProductInfo objects, so callers still get a two-item
            // list without a billing connection.
            return Single.just(Arrays.asList(new ProductInfo(), new ProductInfo()));
        } else {
            return buildProductDetails(plans)
                    .map(new ListMapper());
        }
    }

    @Override
    public Observable<ProductLoadResult> purchaseUpdates() {
        return purchaseEvents;
    }

    private Completable ensureConnected() {
        if (connected) {
            return Completable.complete();
        } else {
            return connectionObservable;
        }
    }

    /**
     * Keeps a found plan; when the first lookup found nothing, makes a second lookup with
     * checkLocal true.
     */
    private SingleSource<Optional<SubscriptionPlan>> fetchPurchasesIfNeeded(Optional<SubscriptionPlan> purchases) throws Exception {
        if (purchases.isPresent()) {
            return Single.just(purchases);
        } else {
            return loadPurchases(true);
        }
    }

    /**
     * Only the first product id of a purchase is used, and a purchase that lists no products is
     * handled without an index error.
     */
    private String getPurchaseSku(Purchase purchase) {
        if (purchase.getProducts().isEmpty()) {
            return "";
        }
        return purchase.getProducts().get(0);
    }

    /**
     * Splits plans by isLifetime into one-time and subscription groups. For example, plans
     * [monthly, lifetime, yearly] give iap=[lifetime] and sub=[monthly, yearly], and each group
     * becomes its own query.
     */
    private Single<List<ProductDetails>> buildProductDetails(List<SubscriptionPlan> plans) {
        List<QueryProductDetailsParams.Product> iap = new ArrayList<>();
        List<QueryProductDetailsParams.Product> sub = new ArrayList<>();
        for (SubscriptionPlan plan : plans) {
            QueryProductDetailsParams.Product.Builder paramsBuilder = QueryProductDetailsParams.Product.newBuilder();
            paramsBuilder.setProductId(plan.getSku());
            paramsBuilder.setProductType(plan.isLifetime() ? "inapp" : "subs");
            if (plan.isLifetime()) {
                iap.add(paramsBuilder.build());
            } else {
                sub.add(paramsBuilder.build());
            }
        }

        // Both group queries start only after the connection; if either emits an error, the whole
        // Single fails.
        return ensureConnected()
                .andThen(Single.zip(querySkuDetailsOfType(iap), querySkuDetailsOfType(sub), new MergeListsFunction()));
    }

    private Single<List<ProductDetails>> querySkuDetailsOfType(List<QueryProductDetailsParams.Product> products) {
        // An empty group is answered locally with an empty list, so a price request for only
        // subscriptions or only lifetime plans can still zip.
        if (products.isEmpty()) {
            return Single.just(Collections.emptyList());
        }
        return Single.create(new PurchaseEmitter(this, products));
    }

    private Single<Optional<SubscriptionPlan>> loadPurchases(boolean checkLocal) {
        return Single.create(new BillingConnectionListener(this, checkLocal));

    }

    private SubscriptionPlan handlePurchase(Purchase purchase, boolean verify) {
        // 1 is the "purchased" state
        if (purchase.getPurchaseState() == 1) {
            // A purchased item is acknowledged if it was not already. The call is asynchronous and
            // its result goes to PurchaseAcknowledgeListener, so storing the plan below does not
            // wait for it.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgeParams, new PurchaseAcknowledgeListener());
            }
            SubscriptionPlan plan = SubscriptionPlan.fromSku(getPurchaseSku(purchase));
            // With verify true the server is called synchronously, so this path must run off the
            // main thread. ERROR counts as accepted just like VERIFIED, so only an explicit
            // NOT_VERIFIED keeps the plan from being stored.
            if (new PurchaseVerification(plan, verify
                    ? verifyPurchase(purchase, plan.isSubscription())
                    : PurchaseVerification.VerificationStatus.VERIFIED).isAccepted()) {
                productStorage.setBoughtProduct(plan);
                return plan;
            }
            // A rejected purchase clears the stored plan only when its SKU matches the stored id
            // (ignoring case), so rejecting an unrelated SKU leaves another stored plan in place.
            if (getPurchaseSku(purchase).equalsIgnoreCase(productStorage.getBoughtProductId())) {
                productStorage.setBoughtProduct(null);
            }
        } else if (getPurchaseSku(purchase).equalsIgnoreCase(productStorage.getBoughtProductId())) {
            productStorage.setBoughtProduct(null);
        }
        return null;
    }

    private static void onSingleProductDetails(SingleEmitter<ProductDetails> emitter, BillingResult result, List<ProductDetails> detailsList) {
        // Response code 0 is the client's OK code. Only the first returned details object is
        // emitted, and an OK response with no details is treated as an error.
        if (result.getResponseCode() != 0) {
            emitter.onError(new IllegalStateException("Wrong billing service response code " + result.getResponseCode() + " Message: " + result.getDebugMessage()));
        } else if (detailsList != null && !detailsList.isEmpty()) {
            emitter.onSuccess(detailsList.get(0));
        } else {
            emitter.onError(new IllegalStateException("Empty or null sku list"));
        }
    }

    /**
     * Queries one plan by SKU, with its type taken from isLifetime. Exceptions thrown while
     * starting the query go to the emitter instead of escaping subscribe.
     */
    private void queryProductDetails(SubscriptionPlan plan, SingleEmitter<ProductDetails> emitter) throws Exception {
        try {
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(plan.getSku())
                            .setProductType(plan.isLifetime() ? "inapp" : "subs")
                            .build()))
                    .build(), new PurchasesUpdateListener(emitter));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * A lifetime plan needs only its details. A subscription also needs an offer token, taken from
     * the first subscription offer, so its details must carry at least one offer. The returned
     * ProductStub only marks that the flow was launched; the purchase outcome arrives through the
     * client's purchases-updated listener.
     */
    private ProductResult launchBillingFlow(SubscriptionPlan plan, Activity activity, ProductDetails details) throws Exception {
        BillingFlowParams.ProductDetailsParams productParams = plan.isLifetime()
                ? BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
                : BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken()).build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams))
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
        return new ProductRepository.ProductStub();
    }

    private void onPurchasesLoaded(SingleEmitter<Optional<SubscriptionPlan>> emitter, BillingResult result, List<Purchase> purchases) {
        // A non-OK response or a null list yields an empty Optional rather than an error, so a
        // failed lookup reads the same as owning nothing.
        if (result.getResponseCode() != 0) {
            emitter.onSuccess(Optional.empty());
            return;
        }
        if (purchases == null) {
            emitter.onSuccess(Optional.empty());
            return;
        }
        // Purchases are handled in list order with server verification, and the first accepted
        // plan ends the loop. Purchases after it are not handled, so they are not acknowledged
        // here.
        for (Purchase purchase : purchases) {
            SubscriptionPlan plan = handlePurchase(purchase, true);
            if (plan != null) {
                emitter.onSuccess(Optional.of(plan));
                return;
            }
        }
        emitter.onSuccess(Optional.empty());
    }

    private void queryPurchases(boolean subscriptions, SingleEmitter<Optional<SubscriptionPlan>> emitter) throws Exception {
        try {
            // One query covers one type: subscriptions when the flag is true, one-time products
            // otherwise.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(subscriptions ? "subs" : "inapp")
                    .build(), new PurchasesListener(this, emitter));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * An empty or null-valued Optional means no plan was found, so the stored bought product is
     * cleared; the value is then passed on unchanged.
     */
    private Optional<SubscriptionPlan> clearIfNotPurchased(Optional<SubscriptionPlan> purchases) throws Exception {
        if (!purchases.isPresent() || purchases.get() == null) {
            productStorage.setBoughtProduct(null);
        }
        return purchases;
    }

    /**
     * Prices stay in micros as strings, so 4.99 in the store currency becomes "4990000". One-time
     * products use their one-time offer. Subscriptions use the first pricing phase of their first
     * offer, and those with no offers or phases are dropped, so the result can be shorter than the
     * input.
     */
    private static List<ProductInfo> toProductInfos(List<ProductDetails> detailsList) throws Exception {
        List<ProductInfo> products = new ArrayList<>(detailsList.size());
        for (ProductDetails details : detailsList) {
            if (details.getProductType().equals("inapp")) {
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                products.add(new ProductInfo(details.getProductId(), details.getTitle(), details.getDescription(),
                        String.valueOf(offer.getPriceAmountMicros()), offer.getPriceCurrencyCode()));
                continue;
            }
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
                if (!phases.isEmpty()) {
                    products.add(new ProductInfo(details.getProductId(), details.getTitle(), details.getDescription(),
                            String.valueOf(phases.get(0).getPriceAmountMicros()), phases.get(0).getPriceCurrencyCode()));
                }
            }
        }
        return products;
    }

    /**
     * Concatenates without removing duplicates: [a] and [b, c] give [a, b, c].
     */
    private static List<ProductDetails> mergeLists(List<ProductDetails> first, List<ProductDetails> second) throws Exception {
        List<ProductDetails> merged = new ArrayList<>();
        merged.addAll(first);
        merged.addAll(second);
        return merged;
    }

    /**
     * Sends every given product in a single request; exceptions thrown while starting it are
     * passed to the emitter.
     */
    private void queryProductDetailsList(List<QueryProductDetailsParams.Product> products, SingleEmitter<List<ProductDetails>> emitter) throws Exception {
        try {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(products);
            billingClient.queryProductDetailsAsync(paramsBuilder.build(), new PurchaseUpdateListener2(emitter));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Unlike the single-product variant, the whole list is emitted, but an OK response with no
     * products is still an error.
     */
    private static void onProductDetailsList(SingleEmitter<List<ProductDetails>> emitter, BillingResult result, List<ProductDetails> detailsList) {
        if (result.getResponseCode() != 0) {
            emitter.onError(new IllegalStateException("Wrong billing service response code " + result.getResponseCode() + " Message: " + result.getDebugMessage()));
        } else if (detailsList != null && !detailsList.isEmpty()) {
            emitter.onSuccess(detailsList);
        } else {
            emitter.onError(new IllegalStateException("Empty or null sku list"));
        }
    }

    private static void onAcknowledged(BillingResult result) {
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Purchase updates skip server verification (verify false) and emit only the first
        // accepted plan; if none is accepted, no event is sent.
        if (result.getResponseCode() == 0 && purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                SubscriptionPlan plan = handlePurchase(purchase, false);
                if (plan != null) {
                    purchaseEvents.onNext(new ProductLoadResult(plan, null));
                    return;
                }
            }
        } else if (result.getResponseCode() == 1) {
            purchaseEvents.onNext(new ProductLoadResult(null, new ProductRepository.PurchaseCancelledException()));
        } else {
            purchaseEvents.onNext(new ProductLoadResult(null, new Exception("Purchase error code " + result.getResponseCode() + " message: " + result.getDebugMessage())));
        }
    }

    /**
     * Checks the subscription or the one-time product by package name, first SKU and token, using
     * a blocking execute. An HTTP success whose body reports success maps isVerified to VERIFIED
     * or NOT_VERIFIED. Any other response, or an IOException, gives ERROR, which handlePurchase
     * accepts.
     */
    private PurchaseVerification.VerificationStatus verifyPurchase(Purchase purchase, boolean subscription) {
        Call<PurchaseVerificationResult> call = subscription
                ? service.verifySubscription(purchase.getPackageName(), getPurchaseSku(purchase), purchase.getPurchaseToken())
                : service.verifyProduct(purchase.getPackageName(), getPurchaseSku(purchase), purchase.getPurchaseToken());
        try {
            Response<PurchaseVerificationResult> response = call.execute();
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                return response.body().isVerified()
                        ? PurchaseVerification.VerificationStatus.VERIFIED
                        : PurchaseVerification.VerificationStatus.NOT_VERIFIED;
            }
            return PurchaseVerification.VerificationStatus.ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            return PurchaseVerification.VerificationStatus.ERROR;
        }
    }

    /**
     * These static wrappers expose private methods to other classes. Wrappers for methods that
     * declare throws Exception rethrow through sneakyThrow, so callers see the original exception
     * type unwrapped.
     */
    public static Optional<SubscriptionPlan> mapPurchaseResult(BillingRepository repository, Optional<SubscriptionPlan> purchases) {
        try {
            return repository.clearIfNotPurchased(purchases);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void subscribeToProductDetailsList(BillingRepository repository, List<QueryProductDetailsParams.Product> products, SingleEmitter<List<ProductDetails>> emitter) {
        try {
            repository.queryProductDetailsList(products, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void subscribeToProductDetails(BillingRepository repository, SubscriptionPlan plan, SingleEmitter<ProductDetails> emitter) {
        try {
            repository.queryProductDetails(plan, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ProductResult startPurchaseFlow(BillingRepository repository, SubscriptionPlan plan, Activity activity, ProductDetails details) {
        try {
            return repository.launchBillingFlow(plan, activity, details);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List<ProductDetails> mergeProductLists(List<ProductDetails> first, List<ProductDetails> second) {
        try {
            return mergeLists(first, second);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void deliverProductDetails(SingleEmitter<ProductDetails> emitter, BillingResult result, List<ProductDetails> detailsList) {
        onSingleProductDetails(emitter, result, detailsList);
    }

    public static void deliverPurchases(BillingRepository repository, SingleEmitter<Optional<SubscriptionPlan>> emitter, BillingResult result, List<Purchase> purchases) {
        repository.onPurchasesLoaded(emitter, result, purchases);
    }

    public static void deliverProductDetailsList(SingleEmitter<List<ProductDetails>> emitter, BillingResult result, List<ProductDetails> detailsList) {
        onProductDetailsList(emitter, result, detailsList);
    }

    public static void acknowledgeFinished(BillingResult result) {
        onAcknowledged(result);
    }

    public static void dispatchPurchasesUpdated(BillingRepository repository, BillingResult result, List<Purchase> purchases) {
        repository.onPurchasesUpdated(result, purchases);
    }

    public static SingleSource<Optional<SubscriptionPlan>> flatMapPurchaseResult(BillingRepository repository, Optional<SubscriptionPlan> purchases) {
        try {
            return repository.fetchPurchasesIfNeeded(purchases);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void subscribeToPurchases(BillingRepository repository, boolean subscriptions, SingleEmitter<Optional<SubscriptionPlan>> emitter) {
        try {
            repository.queryPurchases(subscriptions, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List<ProductInfo> mapProductDetails(List<ProductDetails> detailsList) {
        try {
            return toProductInfos(detailsList);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs a plan with its check result; only isAccepted decides whether handlePurchase stores
     * the plan.
     */
    private static class PurchaseVerification {

        public enum VerificationStatus {
            VERIFIED,
            NOT_VERIFIED,
            ERROR
        }

        private final SubscriptionPlan product;
        private final VerificationStatus status;

        public PurchaseVerification(SubscriptionPlan product, VerificationStatus status) {
            this.product = product;
            this.status = status;
        }

        /**
         * True for VERIFIED and ERROR, so a server that cannot be reached still lets the purchase
         * count; only NOT_VERIFIED is refused.
         */
        public boolean isAccepted() {
            return status == VerificationStatus.VERIFIED || status == VerificationStatus.ERROR;
        }
    }
}
