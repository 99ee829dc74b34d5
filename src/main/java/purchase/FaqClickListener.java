/*
 * Click listener that forwards the clicked view, together with the fragment captured at
 * construction, to PremiumFragment's static onFaqClick.
 */
package purchase;

import android.view.View;

import ru.prideren.englishwords.product.PremiumFragment;

/**
 * Click on the premium screen's FAQ button.
 */
public final class FaqClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public FaqClickListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PremiumFragment.onFaqClick(this.fragment, view);
    }
}
