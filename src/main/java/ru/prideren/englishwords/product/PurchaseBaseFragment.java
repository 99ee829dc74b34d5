/*
 * Serves as the base for purchase screens and implements ProductView, so the presenter can drive
 * store billing, checkout through the kassa Checkout SDK, sign-in before purchase and rewarded
 * ads. Each external flow starts with startActivityForResult or startIntentSenderForResult under
 * its own request code, and onActivityResult hands the outcome back to the presenter. The
 * dependency fields are package-private so that PremiumFragmentInjector and RewardedAdCallback can
 * reach them. Rewarded ads load from AdMob or Yandex according to remote config, and a reward on
 * any path ends in Analytics logging plus presenter.onRewardedAdWatched. The progress dialog
 * exists only after onAttach.
 */
package ru.prideren.englishwords.product;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.HashSet;

import ads.AdManager;
import app.analytics.Analytics;
import app.premium.SubscriptionPlan;
import app.ui.base.PresenterFragment;
import app.prefs.AppSettings;
import purchase.DialogOkListener;
import purchase.RewardCheckListener;
import app.res.ColorRes;
import app.res.StringIds;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.account.SignInActivity;
import ru.prideren.englishwords.account.SignUpActivity;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.evtatia.sdk.kassa.payments.Checkout;
import ru.evtatia.sdk.kassa.payments.TokenizationResult;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.GooglePayParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme;
import app.ui.DialogUtils;
import app.ui.LinkUtils;
import app.ui.ProgressDialogHelper;
import app.ui.StateViewController;

/**
 * Shared purchase UI: store billing, EvtaTia checkout, sign-in before purchase and rewarded ads.
 * Request codes 1–4 route onActivityResult.
 */
public abstract class PurchaseBaseFragment extends PresenterFragment<ProductView, PremiumProductPresenter> implements ProductView {
    /**
     * Used for the store purchase intents launched by showSubscriptionInfo; an OK result goes to
     * presenter.handleIntent.
     */
    private static final int REQUEST_CODE_BILLING = 1;
    /**
     * Used for the sign-in or sign-up screen started by notifyPurchaseRestored; an OK result
     * resumes the purchase through continuePurchase.
     */
    private static final int REQUEST_CODE_LOGIN = 2;
    /**
     * Used for the tokenization screen launched by showPrice; on an OK result the token and method
     * type go to createYookassaPayment.
     */
    private static final int REQUEST_EVTATIA = 3;
    /**
     * Used for the confirmation screen launched by startPayment; onActivityResult handles its
     * result codes separately.
     */
    private static final int REQUEST_EVTATIA_TOKEN = 4;
    /**
     * Subclasses create this in onViewCreated; setAgreementVisible uses it, so it must be set
     * before that is called.
     */
    protected StateViewController stateView;
    AppSettings sessionManager;
    RemoteConfigReader settings;
    AdManager adManager;
    Analytics analytics;
    /**
     * Created in onAttach; setProgressVisible ignores calls until then.
     */
    private ProgressDialogHelper loadingIndicator;
    /**
     * RewardedAdCallback sets this once an AdMob ad loads.
     */
    RewardedAd admobRewardedAd;
    private com.yandex.mobile.ads.rewarded.RewardedAd yandexRewardedAd;
    /**
     * Each Yandex load replaces both the loader and the loaded ad.
     */
    private RewardedAdLoader yandexRewardedAdLoader;

    /**
     * Any provider other than YANDEX_ADS falls back to AdMob.
     */
    private void loadRewardedAd() {
        if (settings.getAdsProvider() == RemoteConfigReader.AdsProvider.YANDEX_ADS) {
            loadYandexRewardedAd();
        } else {
            loadAdMobRewardedAd();
        }

    }

    /**
     * The progress stays visible until RewardedAdCallback reports load success or failure.
     */
    private void loadAdMobRewardedAd() {
        setProgressVisible(true);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(requireContext(), getString(StringIds.admob_rewarded_ad_id), adRequest,
                new RewardedAdCallback(this));
    }

    /**
     * Static entry that lets listener classes start a rewarded-ad load on this fragment.
     */
    public static void loadRewardedAdFor(PurchaseBaseFragment fragment) {
        fragment.loadRewardedAd();
    }

    /**
     * Entry point for RewardCheckListener: a reward earned through the shared ad service counts
     * like one earned here.
     */
    public static void grantRewardFor(PurchaseBaseFragment fragment) {
        fragment.analytics.logRewardedAdsRewardEarned();
        fragment.getPresenter().onRewardedAdWatched();
    }

    private void loadYandexRewardedAd() {
        setProgressVisible(true);
        // Each call builds a fresh loader and replaces the previous one.
        yandexRewardedAdLoader = new RewardedAdLoader(requireContext());
        yandexRewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Both load outcomes hide the progress shown at the start of this method.
                setProgressVisible(false);
                analytics.logRewardedAdsLoadFailed();
            }

            @Override
            public void onAdLoaded(@NonNull com.yandex.mobile.ads.rewarded.RewardedAd rewardedAd) {
                setProgressVisible(false);
                yandexRewardedAd = rewardedAd;
                analytics.logRewardedAdsLoaded();
                // The event listener is set before show, so the reward callback is registered when
                // the ad appears.
                yandexRewardedAd.setAdEventListener(new RewardedAdEventListener() {

                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdFailedToShow(@NonNull AdError adError) {

                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdImpression(@NonNull ImpressionData impressionData) {

                    }

                    @Override
                    public void onRewarded(@NonNull Reward reward) {
                        // Same logging and presenter call as grantRewardFor and the AdMob path.
                        analytics.logRewardedAdsRewardEarned();
                        getPresenter().onRewardedAdWatched();
                    }
                });
                // Loading is asynchronous; if the fragment was detached in the meantime,
                // requireActivity would throw, so the ad is not shown.
                if (!isAdded()) {
                    return;
                }
                yandexRewardedAd.show(requireActivity());
            }
        });

        AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getString(StringIds.yandex_ads_rewarded_id)).build();
        yandexRewardedAdLoader.loadAd(adRequestConfiguration);
    }

    public static void onDialogClick(DialogInterface dialogInterface, int i) {
        handleDialogClick(dialogInterface, i);
    }

    private static void handleDialogClick(DialogInterface dialogInterface, int i) {
    }

    /**
     * Unlike loadRewardedAd, this hands both loading and showing to AdManager, and the reward
     * comes back through RewardCheckListener.
     */
    @Override
    public void loadRewardedAdCount() {
        analytics.logRewardedAdsClicked();
        adManager.showRewardedAd(settings.getAdsProvider(), new RewardCheckListener(this));
    }

    /**
     * No-op here; PremiumFragment overrides it to pad its scroll view with the bottom inset from
     * ProductActivity.
     */
    public void setBottomPadding(int bottom) {

    }

    /**
     * Shows a confirmation dialog about the external purchase, with a single OK button handled by
     * DialogOkListener.
     */
    @Override
    public void hideLoading() {
        DialogUtils.showMessageDialog(
                getString(StringIds.confirmation),
                getString(StringIds.premium_purchase_external_confirmation_message),
                getString(StringIds.common_ok),
                new DialogOkListener(),
                requireContext());
    }

    @Override
    public void startPayment(String confirmationToken, PaymentMethodType type) {
        // The accent colour themes the checkout screen through ColorScheme.
        final Intent intent = Checkout.createConfirmationIntent(requireContext(), confirmationToken, type,
                "YOUR_EVTATIA_CLIENT_APPLICATION_KEY", new ColorScheme(getResources().getColor(ColorRes.accent)));

        // The result comes back under REQUEST_EVTATIA_TOKEN in onActivityResult.
        startActivityForResult(intent, REQUEST_EVTATIA_TOKEN);
    }

    /**
     * Closes a CloseListener host, or only hides the progress of a PremiumHost; any other host
     * gets no reaction.
     */
    @Override
    public void showCheckoutCancelled() {
        if (getActivity() instanceof PremiumFragment.CloseListener) {
            ((PremiumFragment.CloseListener) getActivity()).onPremiumClosed();
        } else if (getActivity() instanceof PremiumWithSelectionFragment.PremiumHost) {
            ((PremiumWithSelectionFragment.PremiumHost) getActivity()).hideProgress();
        }
    }

    /**
     * FREE_TRIAL shows the free-trial text and every other plan shows the thanks text, as a short
     * toast.
     */
    @Override
    public void setSubscriptionType(SubscriptionPlan type) {
        ToastHelper.showShortResToast(
                type == SubscriptionPlan.FREE_TRIAL ? StringIds.premium_product_active_free_trial : StringIds.product_thanks,
                getContext());
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (loadingIndicator != null) {
            loadingIndicator.setShowing(visible);
        }
    }

    @Override
    public void notifyPurchaseRestored() {
        // Remote config chooses whether sign-in or sign-up opens first; any other flow returns
        // without starting an activity, so no REQUEST_CODE_LOGIN result arrives.
        RemoteConfigReader.SignInFlow flow = settings.getSignInFlow();
        Intent intent;
        switch (flow) {
            case SIGN_IN_FIRST:
                intent = SignInActivity.createIntent(requireContext(), "", flow);
                break;
            case SIGN_UP_FIRST:
                intent = SignUpActivity.createIntent(requireContext(), "", flow);
                break;
            default:
                return;
        }
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    public void setAgreementVisible(boolean isVisible) {
        // true shows the progress state of stateView, false shows its content state.
        stateView.setState(isVisible ? StateViewController.ViewState.Progress :
                StateViewController.ViewState.Content);
    }

    @Override
    public void showMessage(String message) {
        // Treats the message as a URL and opens it.
        LinkUtils.openUrl(requireContext(), message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK for request codes 1 to 3 are ignored.
        if (requestCode == REQUEST_CODE_BILLING && resultCode == Activity.RESULT_OK) {
            getPresenter().handleIntent(getActivity(), data);
        } else if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            getPresenter().continuePurchase(requireActivity());
        } else if (requestCode == REQUEST_EVTATIA && resultCode == Activity.RESULT_OK) {
            final TokenizationResult result = Checkout.createTokenizationResult(data);
            getPresenter().createYookassaPayment(result.getPaymentToken(), result.getPaymentMethodType(), requireActivity());
        } else if (requestCode == REQUEST_EVTATIA_TOKEN) {
            if (resultCode == Activity.RESULT_OK) {
                // обработка успешной оплаты
                getPresenter().refreshPremiumStatus(requireActivity());
            } else if (resultCode == 1) {
                // обработка ошибки, произошедшей в процессе получения данных

                final String error = data.getStringExtra("ru.evtatia.sdk.kassa.payments.extra.ERROR_DESCRIPTION");
                showPurchaseSuccess(
                        TextUtils.isEmpty(error) ?
                                getString(StringIds.error_has_ocurred) :
                                error);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Creating the progress helper here makes setProgressVisible take effect from attachment
        // on.
        super.onAttach(activity);
        loadingIndicator = new ProgressDialogHelper(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the dependency fields are set before the base
        // fragment's creation code runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, including returns from the billing, sign-in or checkout screens.
        analytics.logPurchaseOpen();
        final Activity activity = getActivity();
        if (activity != null) {
            // Rebuilds the options menu so it reflects this fragment's menu setting.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When show_rewarded_ads is set, AdManager shows an ad right away with a null listener;
        // missing arguments count as false.
        if (getArguments() != null && getArguments().getBoolean("show_rewarded_ads", false)) {
            adManager.showRewardedAd(
                    settings.getAdsProvider(), null);
        }
    }

    @Override
    public void showSubscriptionInfo(ProductRepository.PurchaseIntentResult result) {
        // A PendingIntent is preferred and launched as an intent sender; otherwise a plain intent
        // is started; with neither, nothing happens. Both report under REQUEST_CODE_BILLING.
        final PendingIntent pendingIntent = result.pendingIntent;
        if (pendingIntent != null) {
            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        REQUEST_CODE_BILLING, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException ex) {
                // A failed send shows its message in the error dialog.
                showPurchaseSuccess(ex.getLocalizedMessage());
            }
        } else if (result.intent != null) {
            startActivityForResult(
                    result.intent,
                    REQUEST_CODE_BILLING);
        }
    }

    @Override
    public void showPrice(String confirmationToken, Amount amount) {
        // The payment methods offered for tokenization; saving the method is turned off below.
        HashSet<PaymentMethodType> paymentMethodTypes = new HashSet<PaymentMethodType>() {{
            add(PaymentMethodType.SBERBANK);
            add(PaymentMethodType.YOO_MONEY);
            add(PaymentMethodType.BANK_CARD);
            add(PaymentMethodType.SBP);
        }};

        final PaymentParameters paymentParameters = new PaymentParameters(
                amount,
                getString(StringIds.main_menu_full_version),
                confirmationToken,
                "YOUR_EVTATIA_CLIENT_APPLICATION_KEY",
                "YOUR_EVTATIA_SHOP_ID",
                SavePaymentMethod.OFF,
                paymentMethodTypes,
                null,
                null,
                "",
                new GooglePayParameters(),
                "YOUR_AUTH_CENTER_CLIENT_ID"
        );

        final UiParameters uiParameters = new UiParameters(true, new ColorScheme(getResources().getColor(ColorRes.accent)));
        // Start tokenization
        final Intent intent = Checkout.createTokenizeIntent(requireContext(), paymentParameters, new TestParameters(), uiParameters);
        // The token comes back under REQUEST_EVTATIA and then goes to onPayClick.
        startActivityForResult(intent, REQUEST_EVTATIA);
    }

    @Override
    public void showPurchaseSuccess(String message) {
        // Shows the message in a dialog titled with the error string and an OK button;
        // onActivityResult and showSubscriptionInfo use it to report failures.
        DialogUtils.showMessageDialog(getString(StringIds.error),
                message, getString(android.R.string.ok), null, getContext());
    }
}
