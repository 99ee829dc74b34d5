/*
 * Dagger factory that returns a new Analytics on every get(); the factory itself is one instance,
 * created on first use of Holder.
 */
package app.analytics;

import dagger.internal.Factory;

public final class AnalyticsProvider implements Factory<Analytics> {

    public static AnalyticsProvider getInstance() {
        return Holder.instance;
    }

    public static Analytics createAnalytics() {
        return new Analytics();
    }

    @Override
    public Analytics get() {
        return createAnalytics();
    }

    private static final class Holder {
        private static final AnalyticsProvider instance = new AnalyticsProvider();
    }

}
