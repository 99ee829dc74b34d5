/*
 * Passes each android.util.Pair from the stream, with the captured presenter, to
 * PremiumPresenter.onPlanInfoPairLoaded; other types fail the cast.
 */
package app.startmenu;

import android.util.Pair;
import io.reactivex.functions.Consumer;

public final class PairResultConsumer implements Consumer {
    public final PremiumPresenter presenter;

    public PairResultConsumer(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onPlanInfoPairLoaded(presenter, (Pair) object);
    }
}
