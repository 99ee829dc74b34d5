package app.categories;

import app.analytics.Analytics;
import app.prefs.AppSettings;

/**
 * Sets the fragment's injected fields; the method names do not match the types they set.
 */
public final class CategoriesFragmentInjector {
    public static void injectHelper(CategoriesFragment categoriesFragment, Analytics analytics) {
        categoriesFragment.analytics = analytics;
    }

    public static void injectPresenter(CategoriesFragment categoriesFragment, AppSettings appSettings) {
        categoriesFragment.presenterHelper = appSettings;
    }
}
