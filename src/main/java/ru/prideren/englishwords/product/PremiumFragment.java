/*
 * Shows the premium purchase screen on top of PurchaseBaseFragment. onViewCreated binds the views,
 * sets up the product list and FAQ button, initialises the presenter from the arguments written by
 * newInstance, and then starts loadProducts. The presenter calls back showProducts, showError,
 * showSubscriptionStatus or setSubscriptionType to switch between the product list, an error text
 * and a thank-you state. Product taps and FAQ clicks arrive through the static onProductSelected
 * and onFaqClick entry points used by the listener classes. When the host activity implements
 * CloseListener, setting a subscription type closes it.
 */
package ru.prideren.englishwords.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.config.AppConfig;
import app.premium.SubscriptionPlan;
import purchase.FaqClickListener;
import purchase.ProductSelectListener;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.widget.CommonButton;
import app.ui.LinkUtils;
import app.ui.StateViewController;

public class PremiumFragment extends PurchaseBaseFragment {

    /**
     * Implemented by host activities that should close once a subscription type is set or checkout
     * is cancelled.
     */
    public interface CloseListener {
        void onPremiumClosed();
    }

    private NestedScrollView scrollView;
    private ImageView productImage;
    private View noLimitLayout;
    private View noAdsLayout;
    private View picturesLayout;
    private TextView errorText;
    private TextView legalText;
    private CommonButton faqButton;
    private RecyclerView recyclerView;
    private TextView thanksText;

    private ProductsAdapter featuresAdapter;

    // Entry points for the click listener classes.
    public static void onFaqClick(PremiumFragment fragment, View view) {
        fragment.openHelp(view);
    }

    public static void onProductSelected(PremiumFragment fragment, String sku) {
        fragment.openLink(sku);
    }

    /**
     * The keys written here are read by onViewCreated in this class and in PurchaseBaseFragment; a
     * null topText hides the top text view.
     */
    public static PremiumFragment newInstance(boolean showRewardedAds, boolean fromDiscountPush,
                                              String topText) {
        PremiumFragment fragment = new PremiumFragment();

        Bundle args = new Bundle();
        args.putBoolean("show_rewarded_ads", showRewardedAds);
        args.putBoolean("from_discount_push", fromDiscountPush);
        args.putString("top_text", topText);
        fragment.setArguments(args);

        return fragment;
    }

    private void openHelp(View view) {
        analytics.logPurchaseFaqOpen();
        LinkUtils.openFaq(requireContext(), sessionManager.getNativeLanguage());
    }

    private void openLink(String sku) {
        final Activity activity = getActivity();
        // Drops the selection when the fragment is detached or its activity is finishing, so the
        // presenter is never handed a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        getPresenter().onProductSelected(sku, activity);
    }

    @Override
    public void setBottomPadding(int padding) {
        // ProductActivity calls this with the bottom window inset; before onViewCreated the scroll
        // view is still null, so the call is ignored.
        if (scrollView != null) {
            scrollView.setPadding(0, 0, 0, padding);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showError(Throwable error) {
        // Clears the product image and hides every feature row and the legal text, leaving only
        // the error message visible.
        productImage.setImageResource(0);

        // Network failures get a fixed message; any other error shows the generic text, then a
        // blank line, then the exception message.
        if (error instanceof ProductRepository.ProductsLoadNetworkException) {
            errorText.setText(StringIds.product_error_network);
        } else {
            errorText.setText(getString(StringIds.error_has_ocurred) + "\n\n" +
                    error.getMessage());
        }
        errorText.setVisibility(View.VISIBLE);
        noLimitLayout.setVisibility(View.GONE);
        noAdsLayout.setVisibility(View.GONE);
        picturesLayout.setVisibility(View.GONE);
        legalText.setVisibility(View.GONE);
    }

    @Override
    public void setSubscriptionType(SubscriptionPlan plan) {
        // After the base toast, a CloseListener host such as ProductActivity sets RESULT_OK and
        // finishes.
        super.setSubscriptionType(plan);

        if (getActivity() instanceof CloseListener) {
            ((CloseListener) getActivity()).onPremiumClosed();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showProducts(List<ProductsAdapter.Item> products, int discountPercent,
                             boolean userSignedIn) {
        featuresAdapter.setProducts(products, discountPercent);

        String agreement = "";
        String agreementUrl = "";
        // The cancel link points to the store's support page, and the Google Play page is
        // localised by the device language; for any other store agreementUrl stays empty.
        if (AppConfig.getStore() == AppConfig.APP_GALLERY) {
            agreementUrl = "https://consumer.huawei.com/ph/support/content/en-us00791633/";
        } else if (AppConfig.getStore() == AppConfig.GOOGLE_PLAY) {
            String lang = getResources().getConfiguration().locale.getLanguage();
            agreementUrl = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=" + lang;
        }

        // Only signed-in users get the subscription agreement with the how-to-cancel link;
        // signed-out users see just the purchase agreement with the terms and privacy links.
        if (userSignedIn) {
            agreement = getString(StringIds.premium_subscription_agreement,
                    "<a href=\"" + agreementUrl +"\">" + getString(StringIds.premium_product_how_to_cancel) + "</a>");
        }

        final String agreement2 = getString(StringIds.premium_purchase_agreement,
                LinkUtils.termsUrl(getContext()),
                LinkUtils.privacyPolicyUrl(getContext()));
        LinkUtils.setHtmlText(legalText, agreement + agreement2);

        errorText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(LayoutIds.fragment_premium, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, whatever its id, opens the FAQ and is reported as handled.
        analytics.logPurchaseFaqOpen();
        LinkUtils.openFaq(requireContext(), sessionManager.getNativeLanguage());

        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(ViewIds.premium_scroll);
        productImage = view.findViewById(ViewIds.product_image);

        noLimitLayout = view.findViewById(ViewIds.product_feature_no_limit_layout);
        noAdsLayout = view.findViewById(ViewIds.product_feature_no_ads_layout);
        picturesLayout = view.findViewById(ViewIds.product_feature_pictures_layout);
        legalText = view.findViewById(ViewIds.product_legal);

        errorText = view.findViewById(ViewIds.product_error);
        faqButton = view.findViewById(ViewIds.product_faq);
        thanksText = view.findViewById(ViewIds.product_thanks);

        recyclerView = view.findViewById(ViewIds.product_recycler);
        TextView topTextView = view.findViewById(ViewIds.premium_top_text);
        // getArguments is non-null when the fragment is created through newInstance; a null or
        // empty top text hides the view.
        String topText = getArguments().getString("top_text");
        if (TextUtils.isEmpty(topText)) {
            topTextView.setVisibility(View.GONE);
        } else {
            topTextView.setVisibility(View.VISIBLE);
            topTextView.setText(topText);
        }

        // The pictures feature row is hidden when remote config makes pictures free.
        if (settings.getPicturesMode() == RemoteConfigReader.PicturesMode.FREE) {
            picturesLayout.setVisibility(View.GONE);
        }

        featuresAdapter = new ProductsAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(featuresAdapter);
        // The state view must exist before loadProducts, because setAgreementVisible switches it
        // between the progress and content states.
        stateView = new StateViewController(view, ViewIds.premium_content,
                ViewIds.product_progress, -1);
        if (settings.isPremiumFaqButtonVisible()) {
            String title = settings.getPremiumFaqButtonTitle();
            // A blank remote title keeps the button's layout text.
            if (!TextUtils.isEmpty(title)) {
                faqButton.setText(title);
            }
            faqButton.setOnClickListener(new FaqClickListener(this));
        } else {
            faqButton.setVisibility(View.GONE);
        }

        featuresAdapter.setListener(new ProductSelectListener(this));
        // init, the adapter and the listener are set up before loadProducts, so results the
        // presenter delivers find them in place.
        getPresenter().init(false, getArguments().getBoolean("show_rewarded_ads"),
                getArguments().getBoolean("from_discount_push"));

        getPresenter().loadProducts(getActivity());
    }

    @Override
    public void showSubscriptionStatus(app.catalog.SubscriptionPlan plan) {
        // Fully qualified because a different SubscriptionPlan type is imported for
        // setSubscriptionType; this hides all purchase UI and shows a single thank-you message.
        faqButton.setVisibility(View.GONE);
        thanksText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noLimitLayout.setVisibility(View.GONE);
        noAdsLayout.setVisibility(View.GONE);
        picturesLayout.setVisibility(View.GONE);
        legalText.setVisibility(View.GONE);

        // A subscription gets the active-subscription text; any other plan gets the plain thanks
        // text.
        String message = plan.isSubscription() ?
                getString(StringIds.premium_product_active_subscription) :
                getString(StringIds.product_thanks);
        thanksText.setText(message);
    }
}
