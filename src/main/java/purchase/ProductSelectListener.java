package purchase;

import ru.prideren.englishwords.product.PremiumFragment;
import ru.prideren.englishwords.product.ProductsAdapter;

/**
 * A tapped product row of the premium screen: starts buying that product.
 */
public final class ProductSelectListener implements ProductsAdapter.Listener {
    /**
     * Held strongly, so the adapter keeps the fragment reachable while it keeps this listener.
     */
    public final PremiumFragment fragment;

    public ProductSelectListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProductSelected(String productId) {
        PremiumFragment.onProductSelected(this.fragment, productId);
    }
}
