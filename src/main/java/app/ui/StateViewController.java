/*
 * Switches between content, progress and optional message views with fade animations, timed on the
 * main-thread Handler. setState cancels any queued transition and posts a StateRunnable, which
 * calls back through applyPendingState into applyState. applyState records currentState and
 * lastChangeTime, and setState reads both. Progress always waits progressDelay, so a load that
 * reaches Content within 500 ms never shows the spinner.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

/**
 * Switches visibility between a content view, a progress view and an optional message view.
 */
public class StateViewController {
  private final View contentView;
  private final View progressView;
  /**
   * Stays null when -1 is passed as its id; hideView and showView ignore a null view.
   */
  private TextView messageView;

  private final Handler handler;
  private int minDelay = 0;
  /**
   * Milliseconds before a requested Progress state is applied.
   */
  private int progressDelay = 500;
  /**
   * elapsedRealtime of the last applied state, used to compute how long Content and TextMessage
   * must still wait for minDelay.
   */
  private long lastChangeTime;
  private boolean animated = true;

  private Runnable pendingTransition;
  private ViewState currentState;

  public StateViewController(Activity activity, @IdRes int contentViewId, @IdRes int progressViewId,
                             @IdRes int messageViewId) {
    this(activity.getWindow().getDecorView(), contentViewId, progressViewId, messageViewId);
  }

  public StateViewController(View rootView, @IdRes int contentViewId, @IdRes int progressViewId,
                             @IdRes int messageViewId) {
    // Bound to the main looper, so posted transitions run on the UI thread.
    handler = new Handler(Looper.getMainLooper());
    contentView = rootView.findViewById(contentViewId);
    if (contentView == null) {
      throw new IllegalArgumentException("View with id " + contentViewId + " was not found");
    }
    progressView = rootView.findViewById(progressViewId);
    if (progressView == null) {
      throw new IllegalArgumentException("View with id " + progressViewId + " was not found");
    }
    if (messageViewId != -1) {
      messageView = rootView.findViewById(messageViewId);
      if (messageView == null) {
        throw new IllegalArgumentException("View with id " + messageViewId + " was not found");
      }
    }
    // Starts with all three views hidden at once, without animation.
    applyState(ViewState.Initial);
  }

  /**
   * GONE is set only when the fade ends; showing the view again before then cancels that
   * animation.
   */
  private void hideView(final View view, boolean animate) {
    if (view == null) {
      return;
    }
    // Only a VISIBLE view is hidden, so INVISIBLE or GONE views are left as they are.
    if (view.getVisibility() == View.VISIBLE) {
      if (animate) {
        view.animate()
            .alpha(0f)
            .setDuration(300L)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
              }
            })
            .start();
      } else {
        view.setVisibility(View.GONE);
      }
    }
  }

  private void showView(View view) {
    if (view == null) {
      return;
    }
    // Stops any running fade, including a hide that would otherwise set GONE when it ends.
    view.animate().cancel();
    if (view.getVisibility() != View.VISIBLE || view.getAlpha() < 1f) {
      if (animated) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view
            .animate()
            .alpha(1f)
            .setDuration(300L)
            .setListener(null)
            .start();
      } else {
        view.setVisibility(View.VISIBLE);
      }
    }
  }

  public void setState(final ViewState state) {
    handler.removeCallbacks(pendingTransition);
    // currentState changes only when a transition runs. For example, with Content applied and
    // Progress pending, setState(Content) cancels Progress and returns here.
    if (currentState == state)
      return;
    pendingTransition = new StateRunnable(this, state);
    long currentTime = SystemClock.elapsedRealtime();
    long delta = currentTime - lastChangeTime;
    // Initial has no case, so requesting it only cancels whatever was pending.
    switch (state) {
      case TextMessage:
        // With minDelay 0, the delay is always 0, but the change still happens asynchronously on a
        // later handler turn.
        handler.postDelayed(pendingTransition, Math.max(0, minDelay - delta));
        break;
      case Progress:
        handler.postDelayed(pendingTransition, progressDelay);
        break;
      case Content:
        handler.postDelayed(pendingTransition, Math.max(0, minDelay - delta));
        break;
    }
  }

  public static void applyPendingState(StateViewController controller, ViewState state) {
    controller.updateState(state);
  }

  /**
   * Both Initial and the deferred states pass through applyState, which is the single place that
   * writes currentState.
   */
  private void updateState(final ViewState state) {
    applyState(state);
  }

  private void applyState(final ViewState state) {
    currentState = state;
    switch (state) {
      case TextMessage:
        // Hides take the animated flag as a parameter, while showView reads the field directly.
        hideView(progressView, animated);
        hideView(contentView, animated);
        showView(messageView);
        lastChangeTime = SystemClock.elapsedRealtime();
        break;
      case Initial:
        hideView(progressView, false);
        hideView(contentView, false);
        hideView(messageView, false);
        lastChangeTime = SystemClock.elapsedRealtime();
        break;
      case Progress:
        showView(progressView);
        hideView(contentView, animated);
        hideView(messageView, animated);
        lastChangeTime = SystemClock.elapsedRealtime();
        break;
      case Content:
        hideView(progressView, animated);
        showView(contentView);
        hideView(messageView, animated);
        break;
    }
    lastChangeTime = SystemClock.elapsedRealtime();
  }

  public enum ViewState {
    Initial,
    Content,
    TextMessage,
    Progress
  }
}
