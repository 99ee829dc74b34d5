package app.picker;

import app.analytics.Analytics;
import app.ui.WordPictureLoader;

/**
 * Sets the dialog's injected fields directly; they must be set before onCreate uses them.
 */
public final class PictureSearchDialogInjector {
  public static void injectListener(
      PictureSearchDialog instance, Analytics pickerListener) {
    instance.pickerListener = pickerListener;
  }

  public static void injectImageLoader(
      PictureSearchDialog instance, WordPictureLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
