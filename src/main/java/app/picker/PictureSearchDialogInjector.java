/*
 * Assigns Analytics and WordPictureLoader instances directly to PictureSearchDialog's
 * package-visible fields.
 */
package app.picker;

import app.analytics.Analytics;
import app.ui.WordPictureLoader;

public final class PictureSearchDialogInjector {
  public static void injectAnalytics(
      PictureSearchDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectImageLoader(
      PictureSearchDialog instance, WordPictureLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
