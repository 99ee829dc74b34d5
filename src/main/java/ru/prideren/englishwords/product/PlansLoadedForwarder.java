/*
 * RxJava Consumer that casts each emitted value to an Android Pair and passes it, with the held
 * presenter, to the presenter's static onPlansLoaded.
 */
package ru.prideren.englishwords.product;

import android.util.Pair;
import io.reactivex.functions.Consumer;

public final class PlansLoadedForwarder implements Consumer {
    public final PremiumProductPresenter presenter;

    public PlansLoadedForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PremiumProductPresenter.onPlansLoaded(this.presenter, (Pair) obj);
    }
}
