/*
 * Passes each value this RxJava consumer receives to the presenter's static onProductsLoaded, cast
 * to an Android Pair; any other type throws ClassCastException.
 */
package ru.prideren.englishwords.product;

import android.util.Pair;
import io.reactivex.functions.Consumer;

public final class ProductsLoadedConsumer implements Consumer {
    public final PremiumProductPresenter presenter;

    public ProductsLoadedConsumer(PremiumProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onProductsLoaded(this.presenter, (Pair) obj);
    }
}
