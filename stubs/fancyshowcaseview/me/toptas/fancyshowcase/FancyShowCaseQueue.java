/*
 * A small stand-in for FancyShowCaseView (me.toptas.fancyshowcase), written for this project. It
 * holds only what the app calls: a dimmed overlay with a circle around the target view and a title,
 * added to the activity decor view and dismissed by a tap, plus a queue that shows several in turn.
 */
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows its FancyShowCaseViews one after another, each once the previous one is dismissed.
 */
public class FancyShowCaseQueue implements DismissListener {

  private final Queue<FancyShowCaseView> mQueue;
  private DismissListener mCurrentOriginalDismissListener;
  private FancyShowCaseView mCurrent;
  private OnCompleteListener mCompleteListener;

  public FancyShowCaseQueue() {
    mQueue = new LinkedList<>();
    mCurrentOriginalDismissListener = null;
  }

  /**
   * Adds a view to the end of the queue.
   */
  public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
    mQueue.add(showCaseView);
    return this;
  }

  /**
   * Shows the next view; when none is left, tells the complete listener.
   */
  public void show() {
    if (!mQueue.isEmpty()) {
      mCurrent = mQueue.poll();
      mCurrentOriginalDismissListener = mCurrent.getDismissListener();
      mCurrent.setDismissListener(this);
      mCurrent.show();
    } else {
      mCurrent = null;
      if (mCompleteListener != null) {
        mCompleteListener.onComplete();
      }
    }
  }

  @Override
  public void onDismiss(String id) {
    if (mCurrentOriginalDismissListener != null) {
      mCurrentOriginalDismissListener.onDismiss(id);
    }
    show();
  }

  @Override
  public void onSkipped(String id) {
    if (mCurrentOriginalDismissListener != null) {
      mCurrentOriginalDismissListener.onSkipped(id);
    }
    show();
  }

  public void setCompleteListener(OnCompleteListener completeListener) {
    mCompleteListener = completeListener;
  }
}
