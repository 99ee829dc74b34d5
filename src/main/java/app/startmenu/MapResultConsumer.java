/*
 * Sends each Map from the stream, with the Analytics instance captured at construction, to
 * PremiumPresenter.onExtensionParamsCalculated; no presenter instance takes part.
 */
package app.startmenu;

import java.util.Map;

import app.analytics.Analytics;
import io.reactivex.functions.Consumer;

public final class MapResultConsumer implements Consumer {
    public final Analytics target;

    public MapResultConsumer(Analytics target) {
        this.target = target;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onExtensionParamsCalculated(target, (Map) object);
    }
}
