/*
 * Drives a premium-purchase screen. It first decides whether to offer plans from the app's server
 * or products from the store's billing library, then builds a list of rows with one row chosen to
 * preselect. It turns a tapped row into a store purchase, a free trial, a website link or a
 * YooKassa card checkout, and logs purchase analytics. The shared `useServerPlans` subject links
 * the two halves: `init` publishes the decision, `loadProducts` waits for it, and
 * `onProductSelected` and `continuePurchase` read its current value. `serverPlans` and
 * `selectedPlan` carry server plan data from loading through to checkout, and the result handlers
 * run on the Android main thread.
 */
package ru.prideren.englishwords.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.ui.CrashLogger;
import app.ui.base.DisposingPresenter;
import app.catalog.DailyLimitInfo;
import app.language.LanguageProfile;
import app.settings.options.AppLanguage;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import billing.BillingState;
import billing.BillingProduct;
import app.config.AppConfig;
import common.Optional;
import app.premium.SubscriptionPlan;
import pricing.PriceFormatter;
import ru.prideren.polishwords.R;
import ru.prideren.data.api.ServerResponse;
import ru.prideren.data.api.premium.CreateYookassaPaymentResult;
import ru.prideren.data.api.premium.PremiumService;
import ru.prideren.data.api.premium.ServerPremiumPlan;
import ru.prideren.data.repository.AuthProvider;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.PremiumRepository;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.data.repository.StatsRepository;
import ru.prideren.data.repository.WordRepository;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import stats.WordStatsSource;

/**
 * Each asynchronous chain below is registered through `addDisposable` from the base presenter, and
 * each handler calls `getView()`, so chains are started only while a view is attached.
 */
class PremiumProductPresenter extends DisposingPresenter<ProductView> {

    /**
     * Null until a server plan list has loaded. It is replaced on every load or reload, and
     * `onProductSelected` searches it by id to find the tapped plan.
     */
    private List<ServerPremiumPlan> serverPlans;
    /**
     * Null unless a server plan was tapped and found in `serverPlans`. `onProductSelected` clears
     * it on every tap, `onPlansReloaded` swaps it for the fresh instance with the same id, and the
     * checkout, free-trial and YooKassa payment steps all read it.
     */
    private ServerPremiumPlan selectedPlan;
    // Empty until it is known whether plans come from the server or from the store
    private final BehaviorSubject<Optional<Boolean>> useServerPlans = BehaviorSubject.createDefault(Optional.empty());
    /**
     * Set by `init`. Both item builders read it to decide whether the rewarded-ad row joins the
     * list.
     */
    private boolean rewardedAdEnabled = false;
    private final ProductRepository productRepository;
    private final BillingState billingManager;
    private final Analytics analytics;
    private final RemoteConfigStorage remoteConfigStorage;
    private final CrashLogger errorReporter;
    private final AppSettings settings;
    private final WordRepository wordRepository;
    private final MiscPrefs purchasePrefs;
    private final RemoteConfigReader premiumConfig;
    private final Context context;
    private final PremiumRepository plansRepository;
    private final AuthProvider accountRepository;
    private final StatsRepository rewardedWordsRepository;
    private final WordStatsSource serverStatusService;
    private final PremiumService premiumService;

    /**
     * Only stores the collaborators. No loading starts until `init`, `attachView` and
     * `loadProducts` are called.
     */
    PremiumProductPresenter(ProductRepository productRepository, BillingState billingManager, Analytics analytics,
            RemoteConfigStorage remoteConfigStorage, CrashLogger errorReporter, AppSettings settings,
            WordRepository wordRepository, MiscPrefs purchasePrefs, RemoteConfigReader premiumConfig,
            Context context, PremiumRepository plansRepository, AuthProvider accountRepository,
            StatsRepository rewardedWordsRepository, WordStatsSource serverStatusService,
            PremiumService premiumService) {
        this.productRepository = productRepository;
        this.billingManager = billingManager;
        this.analytics = analytics;
        this.remoteConfigStorage = remoteConfigStorage;
        this.errorReporter = errorReporter;
        this.settings = settings;
        this.wordRepository = wordRepository;
        this.purchasePrefs = purchasePrefs;
        this.premiumConfig = premiumConfig;
        this.context = context;
        this.plansRepository = plansRepository;
        this.accountRepository = accountRepository;
        this.rewardedWordsRepository = rewardedWordsRepository;
        this.serverStatusService = serverStatusService;
        this.premiumService = premiumService;
    }

    /**
     * Zips two results: the server plans, already mapped to rows while still carried alongside the
     * raw list, and the active purchase. A failed purchase lookup becomes an empty Optional, so
     * the plan list still shows. A failed plan request goes to `onServerPlansError`. The agreement
     * indicator is hidden in either case.
     */
    private void loadServerPlans(Activity activity) {
        addDisposable(Single.zip(plansRepository.getPlans().map(this::toItemsWithPlans),
                productRepository.getPurchases(activity).onErrorReturnItem(Optional.empty()), Pair::create)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onServerPlansFinally)
                .subscribe(this::onServerPlansLoaded, this::onServerPlansError));
    }

    private void openPremiumWebsite(String accessToken) {
        // The address is built from the native language's lower-case code, then the profile code
        // of the current app language, then the access token as a query parameter.
        String url = "https://premium-site.example/" + settings.getNativeLanguage().getLowerCode() + "/"
                + LanguageProfile.forLanguage(AppLanguage.current()).getCode() + "/premium?access_token="
                + accessToken;
        getView().showMessage(url);
    }

    /**
     * Does nothing when there is no signed-in token, so callers need not check it first.
     */
    private void openPremiumWebsiteIfSignedIn() {
        String accessToken = accountRepository.getToken();
        if (accessToken == null) {
            return;
        }
        openPremiumWebsite(accessToken);
    }

    /**
     * `logPurchaseSuccessUpdate` fires for every purchase. The first-purchase events fire once per
     * install, guarded by a persisted flag that is set before the per-type event is logged.
     */
    private void logPurchase(app.catalog.SubscriptionPlan product, long installTime, long wordsCount) {
        analytics.logPurchaseSuccessUpdate(installTime, wordsCount);
        if (!purchasePrefs.isFirstPurchaseTracked()) {
            analytics.logFirstPurchaseSuccess(installTime, wordsCount);
            purchasePrefs.setFirstPurchaseTracked(true);
            // All-languages forever is tested first, so it counts as a forever purchase before the
            // monthly, yearly and lifetime checks. A product matching none of them still reaches
            // `logPurchaseSuccess` below.
            if (SubscriptionPlan.fromPurchase(product) == SubscriptionPlan.FOREVER_ALL_LANGS) {
                analytics.logFirstForeverPurchaseSuccess();
            } else if (product.isMonthly()) {
                analytics.logFirst1MonthSubscriptionSuccess();
            } else if (product.isYearly()) {
                analytics.logFirst12MonthsSubscriptionSuccess();
            } else if (product.isLifetime()) {
                analytics.logFirstForeverPurchaseSuccess();
            }
            analytics.logPurchaseSuccess(product.getId());
        }
    }

    /**
     * Creates the trial on the server and discards its response body. It then re-checks purchases
     * through billing and pairs the resulting plan with that check for `onFreeTrialResult`. The
     * progress indicator shown here is hidden in the `doFinally` handler.
     */
    private void activateFreeTrial(Activity activity) {
        getView().setProgressVisible(true);
        addDisposable(premiumService.createFreeTrial("pl_en",
                context.getResources().getConfiguration().locale.getLanguage()).ignoreElement()
                .andThen(billingManager.checkPurchases(activity).map(premium -> Pair.create(billingManager.getPlan(), premium)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onFreeTrialFinally)
                .subscribe(this::onFreeTrialResult, this::onFreeTrialError));
    }

    /**
     * Returns without showing anything when no server plan is selected, for example when the
     * tapped id was not found in `serverPlans`.
     */
    private void startYookassaCheckout() {
        ServerPremiumPlan plan = this.selectedPlan;
        if (plan == null) {
            return;
        }
        // Converts micros to major units: "499000000" parses to 4.99E8, and dividing by 1E06 gives
        // 499.0. A non-numeric price string throws `NumberFormatException`.
        BigDecimal amount = BigDecimal.valueOf(Double.parseDouble(plan.getTotalPriceMicros()) / 1E06);
        // The currency code must be a valid ISO 4217 code, or `Currency.getInstance` throws.
        getView().showPrice(getPlanTitle(this.selectedPlan),
                new Amount(amount, Currency.getInstance(this.selectedPlan.getCurrencyCode())));
    }

    /**
     * Only starts the store flow, whose launch outcome goes to `onPurchaseLaunched`. The final
     * purchase outcome arrives later through `purchaseUpdates`, which `attachView` subscribes to.
     */
    private void purchase(app.catalog.SubscriptionPlan product, Activity activity) {
        addDisposable(productRepository.purchase(activity, product).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseLaunched, this::onPurchaseLaunchError));
    }

    /**
     * Returns the rows and the index to preselect. A rewarded-ad row placed first shifts every
     * product row by `offset` = 1. The choice order is: a default-selected ad row, then the first
     * recommended product, then the first yearly product, then the first product with a trial
     * period, and finally the last product row.
     */
    private Pair<List<ProductsAdapter.Item>, Integer> buildStoreItems(List<BillingProduct> products) {
        List<ProductsAdapter.Item> items = new ArrayList<>();
        boolean rewardedAdEnabled = this.rewardedAdEnabled;
        int index = 0;
        int offset;
        int selectedIndex;
        if (rewardedAdEnabled && premiumConfig.getRewardedAdsConfig().getPlacementSide()
                == RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide.FIRST) {
            items.add(createRewardedAdItem());
            // Only a FIRST-placed ad row can claim index 0 here. A LAST-placed one claims its
            // index after the products are added.
            if (premiumConfig.getRewardedAdsConfig().isSelectedByDefault()) {
                selectedIndex = 0;
            } else {
                selectedIndex = -1;
            }
            offset = 1;
        } else {
            selectedIndex = -1;
            offset = 0;
        }
        // Per-month prices are hidden when some product is the all-languages forever one and
        // exactly one product is a subscription. For example, [forever all langs, 12 months] gives
        // a count of 1, so prices are hidden. Adding a 1-month product makes the count 2, so they
        // are shown.
        boolean hasForeverAllLangs = false;
        int subscriptionCount = 0;
        for (BillingProduct product : products) {
            if (product.isForeverAllLangs()) {
                hasForeverAllLangs = true;
            }
            if (product.getProduct().isSubscription()) {
                subscriptionCount++;
            }
        }
        boolean hidePerMonthPrice;
        if (hasForeverAllLangs && subscriptionCount == 1) {
            hidePerMonthPrice = true;
        } else {
            hidePerMonthPrice = false;
        }
        for (BillingProduct product : products) {
            String id = product.getProduct().getId();
            String title = getProductTitle(product);
            String pricePerMonth = hidePerMonthPrice ? null : product.getPricePerMonth();
            String perMonthLabel;
            if (hidePerMonthPrice) {
                perMonthLabel = null;
            } else {
                // The label uses quantity 1, so it always reads as the singular "per month" form,
                // whatever the product's own length.
                perMonthLabel = context.getResources().getQuantityString(R.plurals.premium_product_per_month, 1,
                        Integer.valueOf(1));
            }
            String price = product.getPrice();
            String oldPrice = product.hasOldPrice() ? product.getOldPrice() : null;
            String discount = product.getDiscount();
            boolean recommended = product.isRecommended();
            items.add(new ProductsAdapter.Item(id, title, pricePerMonth, perMonthLabel, price, oldPrice, discount,
                    recommended, false, false));
        }
        // The LAST ad row goes after all products, so the `offset` of 0 still maps product `i` to
        // row `i`.
        if (this.rewardedAdEnabled && premiumConfig.getRewardedAdsConfig().getPlacementSide()
                == RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide.LAST) {
            items.add(createRewardedAdItem());
            if (premiumConfig.getRewardedAdsConfig().isSelectedByDefault()) {
                selectedIndex = items.size() - 1;
            }
        }
        // Fallbacks run only while nothing is chosen. Example: ad row FIRST and not selected by
        // default, with products [1 month, 12 months] and none recommended. `offset` is 1, the
        // yearly product is at `i` = 1, so the selected index is 2.
        if (selectedIndex == -1) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).isRecommended()) {
                    selectedIndex = offset + i;
                    break;
                }
            }
        }
        if (selectedIndex == -1) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getProduct().isYearly()) {
                    selectedIndex = offset + i;
                    break;
                }
            }
        }
        if (selectedIndex == -1) {
            // `index` starts at 0 from its declaration, so this scan covers every product.
            for (; index < products.size(); index++) {
                if (!TextUtils.isEmpty(products.get(index).getTrialPeriod())) {
                    selectedIndex = offset + index;
                    break;
                }
            }
        }
        // The last resort is the last product row. With no products it yields -1 without an ad
        // row, or 0 when the ad row is first.
        return Pair.create(items, selectedIndex == -1 ? offset + products.size() - 1 : selectedIndex);
    }

    /**
     * Follows the same ad-row placement rules as `buildStoreItems`, but has no recommended, yearly
     * or trial fallback. Without an ad selection, the index falls back to `offset + plans.size() -
     * 1`, counted over the input list.
     */
    private Pair<List<ProductsAdapter.Item>, Integer> buildServerItems(List<ServerPremiumPlan> plans) {
        List<ProductsAdapter.Item> items = new ArrayList<>();
        int selectedIndex;
        int offset;
        if (rewardedAdEnabled && premiumConfig.getRewardedAdsConfig().getPlacementSide()
                == RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide.FIRST) {
            items.add(createRewardedAdItem());
            if (premiumConfig.getRewardedAdsConfig().isSelectedByDefault()) {
                selectedIndex = 0;
            } else {
                selectedIndex = -1;
            }
            offset = 1;
        } else {
            selectedIndex = -1;
            offset = 0;
        }
        for (ServerPremiumPlan plan : plans) {
            String title = getPlanTitle(plan);
            // Passing null as the default makes unknown plan ids yield null rather than a fallback
            // plan.
            SubscriptionPlan type = SubscriptionPlan.fromCode(plan.getId(), null);
            // Plans whose id maps to no title or no SubscriptionPlan produce no row.
            if (title != null && type != null) {
                // A free-trial row gets an empty price and no per-month values, only the server's
                // discount text.
                if (type == SubscriptionPlan.FREE_TRIAL) {
                    items.add(new ProductsAdapter.Item(String.valueOf(plan.getId()), title, null, null, "", null,
                            plan.getDiscountDescription(), false, false, false));
                    continue;
                }
                // Recurring plans show a monthly price from the total and the plan's month count;
                // for a 3-month plan the total is passed with months = 3. Non-recurring plans get
                // null for both monthly fields. The strikethrough price appears only when the
                // server sent strikethrough micros.
                items.add(new ProductsAdapter.Item(String.valueOf(plan.getId()), title,
                        type.isRecurring()
                        ? PriceFormatter.formatMonthlyPrice(plan.getTotalPriceMicros(), plan.getCurrencyCode(),
                                type.getMonths())
                        : null,
                        type.isRecurring()
                        ? context.getResources().getQuantityString(R.plurals.premium_product_per_month, 1,
                                Integer.valueOf(1))
                        : null, PriceFormatter.formatPrice(plan.getTotalPriceMicros(), plan.getCurrencyCode()),
                        plan.getTotalPriceStrikethroughMicros() != null
                        ? PriceFormatter.formatPrice(plan.getTotalPriceStrikethroughMicros(), plan.getCurrencyCode())
                        : null,
                        plan.getDiscountDescription(), false, false, false));
            }
        }
        if (rewardedAdEnabled && premiumConfig.getRewardedAdsConfig().getPlacementSide()
                == RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide.LAST) {
            items.add(createRewardedAdItem());
            if (premiumConfig.getRewardedAdsConfig().isSelectedByDefault()) {
                selectedIndex = items.size() - 1;
            }
        }
        return Pair.create(items, selectedIndex == -1 ? offset + plans.size() - 1 : selectedIndex);
    }

    /**
     * The id "rewarded_ad" is the value `onProductSelected` checks for. The words count is
     * unboxed, so `getWordsAddedPerAd` must be non-null whenever this row is built.
     */
    private ProductsAdapter.Item createRewardedAdItem() {
        RemoteConfigReader.RewardedAdsConfig config = premiumConfig.getRewardedAdsConfig();
        Integer wordsCount = config.getWordsAddedPerAd();
        RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide position = config.getPlacementSide();
        ProductsAdapter.Item item;
        // The last two flags are true for LAST and FIRST placement respectively, so at most one of
        // them is set.
        item = new ProductsAdapter.Item("rewarded_ad",
                context.getResources().getQuantityString(R.plurals.rewarded_ad_new_words, wordsCount.intValue(),
                        wordsCount),
                context.getString(R.string.rewarded_ad_for_today), null,
                context.getString(R.string.rewarded_ad_watch_ad), null, null,
                true, position == RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide.LAST,
                position == RemoteConfigReader.RewardedAdsConfig.RewardedPlacementSide.FIRST);
        return item;
    }

    /**
     * Plan ids are plain ints compared with each plan's code. An id matching none of them returns
     * null, which makes `buildServerItems` skip the plan.
     */
    private String getPlanTitle(ServerPremiumPlan plan) {
        if (plan.getId() == SubscriptionPlan.FOREVER.getCode()) {
            return context.getString(R.string.premium_product_forever_title);
        }
        if (plan.getId() == SubscriptionPlan.FOREVER_ALL_LANGS.getCode()) {
            return context.getString(R.string.premium_product_forever_all_langs_title);
        }
        if (plan.getId() == SubscriptionPlan.SUB_1_MONTH.getCode()) {
            return context.getResources().getQuantityString(R.plurals.premium_product_for_month, 1,
                    Integer.valueOf(1));
        }
        if (plan.getId() == SubscriptionPlan.SUB_3_MONTHS.getCode()) {
            return context.getResources().getQuantityString(R.plurals.premium_product_for_month, 3,
                    Integer.valueOf(3));
        }
        if (plan.getId() == SubscriptionPlan.SUB_12_MONTHS.getCode()) {
            return context.getResources().getQuantityString(R.plurals.premium_product_for_year, 1,
                    Integer.valueOf(1));
        }
        if (plan.getId() == SubscriptionPlan.FREE_TRIAL.getCode()) {
            // Without a day count, the generic trial title is used. Otherwise the plural form is
            // chosen by the day count, for example 7 days.
            if (plan.getFreeTrialDays() == null) {
                return context.getString(R.string.premium_product_free_trial_title);
            }
            return context.getResources()
                    .getQuantityString(R.plurals.premium_product_free_trial_for_days_title,
                    plan.getFreeTrialDays().intValue(), plan.getFreeTrialDays());
        }
        return null;
    }

    /**
     * Lifetime products get the forever title. Month counts divisible by 12 are shown in years, so
     * 12 becomes 1 year and 24 becomes 2 years, while 3 stays 3 months. A count of 0 also passes
     * the `% 12` test and becomes 0 years.
     */
    private String getProductTitle(BillingProduct product) {
        if (product.getProduct().isLifetime()) {
            return context.getString(R.string.premium_product_forever_title);
        }
        int months = product.getMonths();
        if (months % 12 == 0) {
            int years = months / 12;
            return context.getResources().getQuantityString(R.plurals.premium_product_for_year, years,
                    Integer.valueOf(years));
        }
        return context.getResources().getQuantityString(R.plurals.premium_product_for_month, months,
                Integer.valueOf(months));
    }

    private void onFreeTrialFinally() throws Exception {
        getView().setProgressVisible(false);
    }

    /**
     * `pair.first` is the plan read from billing after the check. A FREE plan leaves the screen
     * unchanged.
     */
    private void onFreeTrialResult(Pair pair) throws Exception {
        if (pair.first != SubscriptionPlan.FREE) {
            getView().setSubscriptionType((SubscriptionPlan) pair.first);
        }
    }

    private void onFreeTrialError(Throwable error) throws Exception {
        getView().showPurchaseSuccess(error.getLocalizedMessage());
    }

    /**
     * Receives the latest purchase result paired with the learned-words count. Since that count
     * comes from a Single, each purchase update is handled once after the count has arrived.
     */
    private void onPurchaseResult(Pair pair) throws Exception {
        ProductRepository.ProductLoadResult result = (ProductRepository.ProductLoadResult) pair.first;
        // The count arrives as an Integer and is widened to long for the analytics calls.
        long wordsCount = ((Integer) pair.second).intValue();
        // A product means success. Otherwise a cancellation is only logged, any other error is
        // logged and passed to the view, and a result with neither does nothing.
        if (result.product != null) {
            long installTime = AppConfig.getInstallTime(context);
            logPurchase(result.product, installTime, wordsCount);
            getView().setSubscriptionType(SubscriptionPlan.fromPurchase(result.product));
        } else {
            Exception error = result.error;
            if (error instanceof ProductRepository.PurchaseCancelledException) {
                analytics.logPurchaseCancelled();
            } else if (error != null) {
                analytics.logPurchaseError();
                getView().showPurchaseSuccess(result.error.getLocalizedMessage());
            }
        }
    }

    private void onPurchaseError(Throwable error) throws Exception {
        errorReporter.recordException2(error);
        getView().showPurchaseSuccess(error.getLocalizedMessage());
    }

    /**
     * Only a purchase-intent result is passed to the view, but the dialog-shown event is logged
     * for every result type.
     */
    private void onPurchaseLaunched(ProductRepository.ProductResult result) throws Exception {
        if (result instanceof ProductRepository.PurchaseIntentResult) {
            getView().showSubscriptionInfo((ProductRepository.PurchaseIntentResult) result);
        }
        analytics.logPurchaseShowDialog();
    }

    private void onPurchaseLaunchError(Throwable error) throws Exception {
        analytics.logPurchaseShowDialogError();
        getView().showPurchaseSuccess(error.getLocalizedMessage());
    }

    private void onRestoreFinally() throws Exception {
        getView().setProgressVisible(false);
    }

    /**
     * Handles the same (plan, check result) pair as the free-trial flow, forwarding only non-FREE
     * plans.
     */
    private void onRestoreResult(Pair pair) throws Exception {
        if (pair.first != SubscriptionPlan.FREE) {
            getView().setSubscriptionType((SubscriptionPlan) pair.first);
        }
    }

    private void onRestoreError(Throwable error) throws Exception {
        getView().showPurchaseSuccess(error.getLocalizedMessage());
    }

    private void onServerStatusLoaded(DailyLimitInfo status) throws Exception {
        // A finished daily limit selects server plans; an unfinished one selects store products.
        useServerPlans.onNext(Optional.of(status.isFinished()));
    }

    private void onServerStatusError(Throwable error) throws Exception {
        // Failing to read the status falls back to store products rather than leaving
        // `loadProducts` waiting.
        useServerPlans.onNext(Optional.of(Boolean.FALSE));
    }

    /**
     * NEVER selects the store and ALWAYS selects the server. ALWAYS_EXCEPT_ONBOARDING selects the
     * server when not opened from onboarding. ALWAYS_EXCEPT_ONBOARDING from onboarding, and any
     * other mode, let the daily-limit status decide.
     */
    private void resolvePlansSource(boolean fromOnboarding) throws Exception {
        RemoteConfigReader.ServerPurchasesVisibility mode = premiumConfig.getServerPurchasesVisibility();
        if (mode == RemoteConfigReader.ServerPurchasesVisibility.NEVER) {
            useServerPlans.onNext(Optional.of(Boolean.FALSE));
        } else if (mode != RemoteConfigReader.ServerPurchasesVisibility.ALWAYS
                && (mode != RemoteConfigReader.ServerPurchasesVisibility.ALWAYS_EXCEPT_ONBOARDING || fromOnboarding)) {
            addDisposable(serverStatusService.getDailyLimitInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onServerStatusLoaded, this::onServerStatusError));
        } else {
            useServerPlans.onNext(Optional.of(Boolean.TRUE));
        }
    }

    /**
     * Failing to fetch remote config falls back to store products, so the screen still loads.
     */
    private void onRemoteConfigError(Throwable error) throws Exception {
        useServerPlans.onNext(Optional.of(Boolean.FALSE));
    }

    private void onServerPlansFinally() throws Exception {
        getView().setAgreementVisible(false);
    }

    /**
     * An active purchase shows its status instead of the list. Otherwise the rows are shown, with
     * a flag telling whether any product is a subscription.
     */
    private void onStoreProductsLoaded(Pair pair) throws Exception {
        List products = (List) pair.first;
        Optional activePurchase = (Optional) pair.second;
        boolean hasSubscription = false;
        for (Object product : products) {
            if (((BillingProduct) product).getProduct().isSubscription()) {
                hasSubscription = true;
                break;
            }
        }
        if (activePurchase.isPresent()) {
            getView().showSubscriptionStatus((app.catalog.SubscriptionPlan) activePurchase.get());
        } else {
            Pair<List<ProductsAdapter.Item>, Integer> items = buildStoreItems(products);
            getView().showProducts(items.first, items.second.intValue(), hasSubscription);
        }
    }

    private void onServerPlansError(Throwable error) throws Exception {
        error.printStackTrace();
        getView().showError(error);
    }

    /**
     * The Boolean is unboxed, which is safe because `loadProducts` maps only present Optionals.
     */
    private void onPlansSourceResolved(Activity activity, Boolean useServer) throws Exception {
        if (useServer) {
            loadServerPlans(activity);
        } else {
            loadStoreProducts(activity);
        }
    }

    /**
     * `firstOrError` errors only if the subject terminates without a present value. Store products
     * are then loaded as the fallback.
     */
    private void onPlansSourceError(Activity activity, Throwable error) throws Exception {
        loadStoreProducts(activity);
    }

    /**
     * Keeps the raw plans next to the built rows, so `serverPlans` can be assigned on the main
     * thread once the zip completes.
     */
    private Pair toItemsWithPlans(List plans) throws Exception {
        return Pair.create(buildServerItems(plans), plans);
    }

    private void onStoreProductsFinally() throws Exception {
        getView().setAgreementVisible(false);
    }

    private void onServerPlansLoaded(Pair pair) throws Exception {
        Pair itemsWithPlans = (Pair) pair.first;
        Optional activePurchase = (Optional) pair.second;
        // Stored even when an active purchase hides the list.
        serverPlans = (List) itemsWithPlans.second;
        if (activePurchase.isPresent()) {
            getView().showSubscriptionStatus((app.catalog.SubscriptionPlan) activePurchase.get());
        } else {
            Pair items = (Pair) itemsWithPlans.first;
            // Server lists always pass false for the has-subscription flag.
            getView().showProducts((List) items.first, (Integer) items.second, false);
        }
    }

    private void onStoreProductsError(Throwable error) throws Exception {
        error.printStackTrace();
        getView().showError(error);
    }

    private void onRewardedWordsAdded() throws Exception {
        getView().showCheckoutCancelled();
    }

    private void onPlansReloadError(Throwable error) throws Exception {
        error.printStackTrace();
        getView().showPurchaseSuccess(error.getLocalizedMessage());
    }

    private void onPlansReloadFinally() throws Exception {
        getView().setProgressVisible(false);
    }

    /**
     * Shows the refreshed rows, then rebinds `selectedPlan` to the fresh plan with the same id. If
     * that id is gone, the selection is cleared and checkout stops. Otherwise checkout resumes
     * with the configured button behavior; any other behavior does nothing further.
     */
    private void onPlansReloaded(List plans) throws Exception {
        Pair<List<ProductsAdapter.Item>, Integer> items = buildServerItems(plans);
        this.serverPlans = plans;
        getView().showProducts(items.first, items.second.intValue(), false);
        if (selectedPlan == null) {
            return;
        }
        boolean found = false;
        for (ServerPremiumPlan plan : (List<ServerPremiumPlan>) plans) {
            if (selectedPlan.getId() == plan.getId()) {
                selectedPlan = plan;
                found = true;
                break;
            }
        }
        if (!found) {
            selectedPlan = null;
            return;
        }
        if (premiumConfig.getPurchaseOptionButtonBehavior() == RemoteConfigReader.PurchaseButtonBehavior.OPEN_WEBSITE) {
            openPremiumWebsiteIfSignedIn();
        } else if (premiumConfig.getPurchaseOptionButtonBehavior() == RemoteConfigReader.PurchaseButtonBehavior.YOOKASSA_SDK) {
            startYookassaCheckout();
        }
    }

    private void onYookassaPaymentFinally() throws Exception {
        getView().setProgressVisible(false);
    }

    /**
     * A server error message is shown first. Missing data gets a generic error. SUCCEEDED
     * refreshes the premium status. Every branch of the inner PENDING switch returns, so PENDING
     * never falls through to the generic error in `default`.
     */
    private void onYookassaPaymentCreated(Activity activity, PaymentMethodType type, ServerResponse response)
            throws Exception {
        if (response.getError() != null) {
            getView().showPurchaseSuccess(response.getError());
            return;
        }
        if (response.getData() == null) {
            getView().showPurchaseSuccess(activity.getString(R.string.error_has_ocurred));
            return;
        }
        CreateYookassaPaymentResult result = (CreateYookassaPaymentResult) response.getData();
        switch (result.getStatus()) {
            case SUCCEEDED:
                refreshPremiumStatus(activity);
                break;
            case PENDING:
                switch (result.getConfirmationType()) {
                    case EXTERNAL:
                        getView().hideLoading();
                        return;
                    case REDIRECT:
                    case OTHER:
                        // A redirect or other confirmation without a URL ends silently.
                        if (!TextUtils.isEmpty(result.getConfirmationUrl())) {
                            getView().startPayment(result.getConfirmationUrl(), type);
                        }
                        return;
                    default:
                        return;
                }
            default:
                getView().showPurchaseSuccess(activity.getString(R.string.error_has_ocurred));
        }
    }

    private void onYookassaPaymentError(Throwable error) throws Exception {
        getView().showPurchaseSuccess(error.getLocalizedMessage());
    }

    /**
     * Unlike the server path, a failed purchase lookup here fails the whole load and goes to
     * `onStoreProductsError`.
     */
    private void loadStoreProducts(Activity activity) {
        addDisposable(Single.zip(BillingProduct.load(productRepository, premiumConfig, activity), productRepository.getPurchases(activity),
                Pair::create).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onStoreProductsFinally)
                .subscribe(this::onStoreProductsLoaded, this::onStoreProductsError));
    }

    /**
     * Shows the agreement indicator, which both load paths hide in their `doFinally`. Subscribing
     * to the BehaviorSubject replays its current value, so this works whether `init` ran before or
     * after.
     */
    void loadProducts(Activity activity) {
        getView().setAgreementVisible(true);
        // Waits until the source of plans is known
        addDisposable(useServerPlans.filter(Optional::isPresent).map(Optional::get).firstOrError()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(useServer -> onPlansSourceResolved(activity, useServer),
                        error -> onPlansSourceError(activity, error)));
    }

    /**
     * Any tap first clears the previous server selection. The ad row asks the view for the
     * rewarded-ad count. In server mode, the id is parsed as an int, so a non-numeric id throws
     * `NumberFormatException`. Store mode turns the id into a catalog plan.
     */
    void onProductSelected(String productId, Activity activity) {
        this.selectedPlan = null;
        if (productId.equals("rewarded_ad")) {
            getView().loadRewardedAdCount();
        } else if (useServerPlans.getValue().isPresent() && Boolean.TRUE.equals(useServerPlans.getValue().get())) {
            if (serverPlans != null) {
                int planId = Integer.parseInt(productId);
                ServerPremiumPlan found = null;
                for (ServerPremiumPlan plan : serverPlans) {
                    if (plan.getId() == planId) {
                        found = plan;
                        break;
                    }
                }
                this.selectedPlan = found;
            }
            String accessToken = accountRepository.getToken();
            if (accessToken != null) {
                ServerPremiumPlan plan = this.selectedPlan;
                // A free-trial plan takes precedence over the configured button behavior. A plan
                // id that was not found leaves `plan` null, and then the behavior decides.
                if (plan != null && SubscriptionPlan.fromCode(plan.getId(), null) == SubscriptionPlan.FREE_TRIAL) {
                    activateFreeTrial(activity);
                } else if (premiumConfig.getPurchaseOptionButtonBehavior() == RemoteConfigReader.PurchaseButtonBehavior.OPEN_WEBSITE) {
                    openPremiumWebsite(accessToken);
                } else if (premiumConfig.getPurchaseOptionButtonBehavior() == RemoteConfigReader.PurchaseButtonBehavior.YOOKASSA_SDK) {
                    startYookassaCheckout();
                }
            } else {
                getView().notifyPurchaseRestored();
            }
        } else {
            purchase(app.catalog.SubscriptionPlan.fromId(productId), activity);
        }
    }

    public void handleIntent(Activity activity, Intent intent) {
        productRepository.handleActivityResult(activity, intent);
    }

    /**
     * Does nothing when no per-ad word count is configured. Otherwise it applies the count as a
     * goal and calls back on the main thread once that completes.
     */
    void onRewardedAdWatched() {
        Integer wordsCount = premiumConfig.getRewardedAdsConfig().getWordsAddedPerAd();
        if (wordsCount != null) {
            addDisposable(rewardedWordsRepository.setGoal(wordsCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRewardedWordsAdded));
        }
    }

    /**
     * An already-active non-FREE plan is just reported. Otherwise a selected free trial is
     * activated, or in server mode the plans are reloaded, and `onPlansReloaded` resumes checkout
     * for the still-selected plan.
     */
    void continuePurchase(Activity activity) {
        SubscriptionPlan premiumType = billingManager.getSubscriptionPlan();
        if (premiumType != SubscriptionPlan.FREE) {
            getView().setSubscriptionType(premiumType);
        } else {
            ServerPremiumPlan plan = this.selectedPlan;
            if (plan != null && SubscriptionPlan.fromCode(plan.getId(), null) == SubscriptionPlan.FREE_TRIAL) {
                activateFreeTrial(activity);
            } else if (useServerPlans.getValue().isPresent() && Boolean.TRUE.equals(useServerPlans.getValue().get())) {
                getView().setProgressVisible(true);
                addDisposable(plansRepository.getPlans().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::onPlansReloadFinally)
                        .subscribe(this::onPlansReloaded, this::onPlansReloadError));
            }
        }
    }

    /**
     * Needs a selected server plan and returns silently without one. The request sends the device
     * locale language, the plan id and the payment token; the response is handled by
     * `onYookassaPaymentCreated`.
     */
    void createYookassaPayment(String paymentToken, PaymentMethodType type, Activity activity) {
        if (selectedPlan == null) {
            return;
        }
        getView().setProgressVisible(true);
        addDisposable(premiumService.createYooKassaPayment("pl_en",
                context.getResources().getConfiguration().locale.getLanguage(), selectedPlan.getId(),
                "SHOP_ID_PLACEHOLDER", paymentToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onYookassaPaymentFinally)
                .subscribe(response -> onYookassaPaymentCreated(activity, type, response), this::onYookassaPaymentError));
    }

    @Override
    public void attachView(ProductView view) {
        // The base class must attach the view first, because the purchase subscription below
        // reports through `getView()`.
        super.attachView(view);
        addDisposable(Observable.combineLatest(productRepository.purchaseUpdates(), wordRepository.getLearnedCountAsync().toObservable(),
                Pair::create).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseResult, this::onPurchaseError));
    }

    /**
     * Re-checks purchases through billing. Only a non-FREE result updates the view, and progress
     * is hidden on success or error.
     */
    void refreshPremiumStatus(Activity activity) {
        getView().setProgressVisible(true);
        addDisposable(billingManager.checkPurchases(activity).map(premium -> Pair.create(billingManager.getPlan(), premium)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onRestoreFinally)
                .subscribe(this::onRestoreResult, this::onRestoreError));
    }

    /**
     * Outside RU_STORE, and unless server plans are forced, remote config is fetched before
     * `resolvePlansSource` decides. A fetch error means store products. The early return keeps the
     * immediate server decision below from also being published.
     */
    void init(boolean fromOnboarding, boolean rewardedAdEnabled, boolean forceServerPlans) {
        this.rewardedAdEnabled = rewardedAdEnabled;
        if (AppConfig.getStore() != AppConfig.RU_STORE && !forceServerPlans) {
            addDisposable(remoteConfigStorage.fetch(5, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> resolvePlansSource(fromOnboarding), this::onRemoteConfigError));
            return;
        }
        useServerPlans.onNext(Optional.of(Boolean.TRUE));
    }

    // Entry points for the callback classes of this package (ErrorMessageForwarder, ...).
    private static void call(io.reactivex.functions.Action action) {
        // Wraps checked exceptions from the private handlers in RuntimeException, so the static
        // bridges can be called without declaring them.
        try {
            action.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records the error with the crash logger before passing its message to the view.
     */
    static void showErrorMessage(PremiumProductPresenter presenter, Throwable error) {
        call(() -> presenter.onPurchaseError(error));
    }

    /**
     * Passes the error's message to the view without crash reporting.
     */
    static void showErrorOnly(PremiumProductPresenter presenter, Throwable error) {
        call(() -> presenter.onYookassaPaymentError(error));
    }

    static void hideProgressAfterPurchase(PremiumProductPresenter presenter) {
        call(presenter::onYookassaPaymentFinally);
    }

    static void onLoadingFailed(PremiumProductPresenter presenter, Throwable error) {
        call(() -> presenter.onServerPlansError(error));
    }

    /**
     * Uses the same wrapping as `call`, but returns the built (rows, plans) pair.
     */
    static Pair buildPlanPairs(PremiumProductPresenter presenter, List plans) {
        try {
            return presenter.toItemsWithPlans(plans);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void onPlansLoadError(PremiumProductPresenter presenter, Throwable error) {
        call(() -> presenter.onPlansReloadError(error));
    }

    /**
     * Also assigns `serverPlans` from the pair, so the pair must come from `buildPlanPairs`.
     */
    static void onPlansLoaded(PremiumProductPresenter presenter, Pair pair) {
        call(() -> presenter.onServerPlansLoaded(pair));
    }

    /**
     * Publishes the plan-source decision from the daily-limit status.
     */
    static void onPromoStatus(PremiumProductPresenter presenter, DailyLimitInfo status) {
        call(() -> presenter.onServerStatusLoaded(status));
    }

    /**
     * Hides the progress indicator through the restore flow's finally handler.
     */
    static void showRestoreMessage(PremiumProductPresenter presenter) {
        call(presenter::onRestoreFinally);
    }

    static void onStatusError(PremiumProductPresenter presenter, Throwable error) {
        call(() -> presenter.onServerStatusError(error));
    }

    /**
     * Expects a (billing products, active purchase Optional) pair.
     */
    static void onProductsLoaded(PremiumProductPresenter presenter, Pair pair) {
        call(() -> presenter.onStoreProductsLoaded(pair));
    }

    static void onProductsError(PremiumProductPresenter presenter, Throwable error) {
        call(() -> presenter.onStoreProductsError(error));
    }

    /**
     * Expects a (load result, Integer learned count) pair.
     */
    static void onPurchaseResult(PremiumProductPresenter presenter, Pair pair) {
        call(() -> presenter.onPurchaseResult(pair));
    }

    /**
     * Hides the progress indicator through the plan reload's finally handler.
     */
    static void hideBlockingProgress(PremiumProductPresenter presenter) {
        call(presenter::onPlansReloadFinally);
    }
}
