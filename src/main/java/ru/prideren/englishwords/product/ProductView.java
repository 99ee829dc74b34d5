package ru.prideren.englishwords.product;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import app.premium.SubscriptionPlan;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.prideren.data.repository.ProductRepository;

/**
 * The premium screen as PremiumProductPresenter drives it (PurchaseBaseFragment and its
 * subclasses implement it).
 */
public interface ProductView extends MvpView {
    /** Show a rewarded ad (the rewarded-ad row was picked). */
    void loadRewardedAdCount();

    /** The server payment needs the user's confirmation outside the app. */
    void hideLoading();

    /** Open the payment SDK's confirmation page. */
    void startPayment(String confirmationUrl, PaymentMethodType type);

    /** Rewarded words were added: the screen is done. */
    void showCheckoutCancelled();

    /** A plan became active. */
    void setSubscriptionType(SubscriptionPlan plan);

    /**
     * True shows the progress state, false hides it.
     */
    void setProgressVisible(boolean visible);

    /** A server payment needs a signed-in user. */
    void notifyPurchaseRestored();

    /** Products are loading (true) or loaded (false). */
    void setAgreementVisible(boolean isVisible);

    /** Open a web page. */
    void showMessage(String url);

    /** Launch the store's purchase flow. */
    void showSubscriptionInfo(ProductRepository.PurchaseIntentResult result);

    /** Start the payment SDK's tokenization for the plan titled title. */
    void showPrice(String title, Amount amount);

    /** Show an error message. */
    void showPurchaseSuccess(String message);

    /** The products could not be loaded. */
    void showError(Throwable error);

    /** The plan rows, the row chosen by default, and whether a subscription is among them. */
    void showProducts(List<ProductsAdapter.Item> products, int selectedIndex, boolean hasSubscription);

    /** A store purchase is already active: no products are offered. */
    void showSubscriptionStatus(app.catalog.SubscriptionPlan plan);
}
