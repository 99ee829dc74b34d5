package app.picker;

import analytics.Analytics;
import injection.MembersInjector;
import ui.WordPictureLoader;

/**
 * Sets the dialog's injected fields directly; they must be set before onCreate uses them.
 */
public final class PictureSearchDialogInjector implements MembersInjector<PictureSearchDialog> {
  public static void injectListener(
      PictureSearchDialog instance, Analytics pickerListener) {
    instance.pickerListener = pickerListener;
  }

  public static void injectImageLoader(
      PictureSearchDialog instance, WordPictureLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
