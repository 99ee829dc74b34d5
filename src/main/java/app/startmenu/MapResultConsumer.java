package app.startmenu;

import java.util.Map;

import analytics.Analytics;
import b7.e_2;

/**
 * Holds an Analytics target and hands each emitted Map to onExtensionParamsCalculated.
 */
public final class MapResultConsumer implements e_2 {
    public final Analytics target;

    public MapResultConsumer(Analytics target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onExtensionParamsCalculated(target, (Map) object);
    }
}
