/*
 * Hosts the premium screen. It adds one PremiumFragment under the tag "premium", forwards window
 * insets to it, and asks its presenter to check the subscription on every start. The fragment
 * closes the screen through CloseListener, which sets RESULT_OK and finishes. AppBarInsets calls
 * dispatchWindowInsets, which pads the app bar by the top inset and hands the bottom inset to the
 * fragment found by tag.
 */
package ru.prideren.englishwords.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import purchase.AppBarInsets;
import purchase.SubscriptionCheckView;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.englishwords.mvp.BaseMvpActivity;

public class ProductActivity extends BaseMvpActivity<SubscriptionCheckView, SubscriptionCheckPresenter> implements PremiumFragment.CloseListener, SubscriptionCheckView {

    // Entry point for the app bar insets listener.
    public static void dispatchWindowInsets(ProductActivity activity, AppBarLayout appBarLayout, int top, int bottom) {
        activity.applyWindowInsets(appBarLayout, top, bottom);
    }

    private void applyWindowInsets(AppBarLayout appBarLayout, int top, int bottom) {
        appBarLayout.setPadding(0, top, 0, 0);
        // The tag must match the one used in onCreate; if no fragment is found, only the app bar
        // gets padding.
        PurchaseBaseFragment fragment = (PurchaseBaseFragment) getSupportFragmentManager()
                .findFragmentByTag("premium");
        if (fragment != null) {
            fragment.setBottomPadding(bottom);
        }
    }

    @Override
    public void onPremiumClosed() {
        setResult(RESULT_OK);
        finish();
    }

    public static Intent createIntent(Context context, boolean fromDiscountPush) {
        return new Intent(context, ProductActivity.class)
                .putExtra("from_discount_push", fromDiscountPush);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the dependencies are in place before the base
        // activity's creation code runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_product);

        Toolbar toolbar = findViewById(ViewIds.common_toolbar);
        toolbar.setTitle(StringIds.main_menu_full_version);
        setSupportActionBar(toolbar);

        AppBarLayout appBar = findViewById(ViewIds.premium_app_bar);
        applyInsets(new AppBarInsets(this, appBar));

        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            PremiumFragment fragment = PremiumFragment.newInstance(false,
                    getIntent().getBooleanExtra("from_discount_push", false),
                    null);
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.premium_fragment_container, fragment, "premium")
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().checkSubscription(this);
    }

    @Override
    protected boolean hasUpNavigation() {
        return  true;
    }

}
