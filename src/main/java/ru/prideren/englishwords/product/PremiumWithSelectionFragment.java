package ru.prideren.englishwords.product;

import android.app.Activity;
import android.os.Bundle;

import app.premium.SubscriptionPlan;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.StateViewController;

/**
 * Premium offer inside the onboarding: the rows are only marked when tapped, and the host buys the
 * marked row with its own button (purchaseSelectedProduct).
 */
public class PremiumWithSelectionFragment extends PurchaseBaseFragment {

    /** The activity hosting this fragment. */
    public interface PremiumHost {
        /** Products are shown: the host may offer its buy and skip buttons. */
        void onProductsReady();

        /** The flow ended without a purchase: the host drops its progress. */
        void hideProgress();

        /** A purchase changed the plan. */
        void onPlanChanged();

        /** The user already has an active subscription. */
        void onActiveSubscription();
    }

    private View scrollView;
    private TextView errorText;
    private ProductsAdapter productsAdapter;

    public static PremiumWithSelectionFragment newInstance(String topText) {
        PremiumWithSelectionFragment fragment = new PremiumWithSelectionFragment();
        Bundle args = new Bundle();
        args.putString("top_text", topText);
        fragment.setArguments(args);
        return fragment;
    }

    /** Buys the marked row; nothing happens while no row is marked or the host is finishing. */
    public void purchaseSelectedProduct() {
        final Activity activity = getActivity();
        ProductsAdapter.Item item = productsAdapter == null ? null : productsAdapter.getSelectedItem();
        if (item == null || activity == null || activity.isFinishing()) {
            return;
        }
        getPresenter().onProductSelected(item.id, activity);
    }

    @Override
    public void setBottomPadding(int padding) {
        if (scrollView != null) {
            scrollView.setPadding(0, 0, 0, padding);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_premium_with_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(ViewIds.premium_with_selection_scroll);
        errorText = view.findViewById(ViewIds.product_error);
        TextView topTextView = view.findViewById(ViewIds.premium_top_text);
        String topText = getArguments() == null ? null : getArguments().getString("top_text");
        if (topTextView != null) {
            topTextView.setVisibility(TextUtils.isEmpty(topText) ? View.GONE : View.VISIBLE);
            topTextView.setText(topText);
        }

        RecyclerView recyclerView = view.findViewById(ViewIds.product_recycler);
        productsAdapter = new ProductsAdapter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(productsAdapter);
        stateView = new StateViewController(view, ViewIds.premium_content, ViewIds.product_progress, -1);

        // Opened from the onboarding: no rewarded ads, plans from the configured source.
        getPresenter().init(true, false, false);
        getPresenter().loadProducts(getActivity());
    }

    @Override
    public void showProducts(List<ProductsAdapter.Item> products, int selectedIndex, boolean hasSubscription) {
        productsAdapter.setProducts(products, selectedIndex);
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }
        if (getActivity() instanceof PremiumHost) {
            if (hasSubscription) {
                ((PremiumHost) getActivity()).onActiveSubscription();
            } else {
                ((PremiumHost) getActivity()).onProductsReady();
            }
        }
    }

    @Override
    public void setSubscriptionType(SubscriptionPlan type) {
        super.setSubscriptionType(type);
        if (getActivity() instanceof PremiumHost) {
            ((PremiumHost) getActivity()).onPlanChanged();
        }
    }

    @Override
    public void showError(Throwable error) {
        analytics.logOnboardingPremiumLoadingError();
        if (errorText != null) {
            errorText.setText(getString(StringIds.error_has_ocurred) + "\n\n" + error.getMessage());
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSubscriptionStatus(app.catalog.SubscriptionPlan plan) {
        if (errorText != null) {
            errorText.setText(plan.isSubscription() ? StringIds.premium_product_active_subscription
                    : StringIds.product_thanks);
            errorText.setVisibility(View.VISIBLE);
        }
    }
}
