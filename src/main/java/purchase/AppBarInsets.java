package purchase;

import com.google.android.material.appbar.AppBarLayout;

import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.product.ProductActivity;

/**
 * Insets listener of the premium screen: hands the system bar insets to the activity, which pads
 * its app bar and the fragment.
 */
public final class AppBarInsets implements SystemBarsHelper.InsetsListener {
    /**
     * Strong references: while registered, this listener keeps the activity and its app bar alive.
     */
    public final ProductActivity activity;
    public final AppBarLayout appBarLayout;

    public AppBarInsets(ProductActivity activity, AppBarLayout appBarLayout) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onInsetsChanged(int topInset, int bottomInset) {
        // Called on every insets change; both values pass through unchanged.
        ProductActivity.dispatchWindowInsets(this.activity, this.appBarLayout, topInset, bottomInset);
    }
}
