/*
 * A small stand-in for FancyShowCaseView (me.toptas.fancyshowcase), written for this project. It
 * holds only what the app calls: a dimmed overlay with a circle around the target view and a title,
 * added to the activity decor view and dismissed by a tap, plus a queue that shows several in turn.
 */
package me.toptas.fancyshowcase;

/**
 * Told when a {@link FancyShowCaseView} is dismissed or skipped.
 */
public interface DismissListener {

  /**
   * The view was shown and is now dismissed.
   */
  void onDismiss(String id);

  /**
   * The view was not shown.
   */
  void onSkipped(String id);
}
