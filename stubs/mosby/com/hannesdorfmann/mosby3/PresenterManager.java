/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps presenters across screen orientation changes, per activity, under the view ids the
 * delegates make. The presenters live in a ViewModel of the activity, so they survive a
 * configuration change; when the activity is gone for good, the ones still kept are destroyed.
 */
public final class PresenterManager {

  private PresenterManager() {
  }

  /**
   * Holds the presenters of one activity scope.
   */
  public static final class PresenterScope extends ViewModel {

    final Map<String, Object> presenters = new HashMap<>();

    public PresenterScope() {
    }

    /**
     * The activity is gone for good: presenters that were kept for it are destroyed now.
     */
    @Override
    protected void onCleared() {
      for (Object presenter : presenters.values()) {
        if (presenter instanceof MvpPresenter) {
          ((MvpPresenter<?>) presenter).destroy();
        }
      }
      presenters.clear();
    }
  }

  @Nullable
  private static PresenterScope getScope(@NonNull Activity activity) {
    // An activity that is no ViewModelStoreOwner gets no scope in this stub, so nothing is kept
    // and getPresenter gives null, while Mosby keeps presenters for any activity.
    if (!(activity instanceof ViewModelStoreOwner)) {
      return null;
    }
    return new ViewModelProvider((ViewModelStoreOwner) activity).get(PresenterScope.class);
  }

  /**
   * The presenter kept under the view id, or null.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public static <P> P getPresenter(@NonNull Activity activity, @NonNull String viewId) {
    PresenterScope scope = getScope(activity);
    return scope == null ? null : (P) scope.presenters.get(viewId);
  }

  /**
   * Keeps the presenter under the view id until {@link #remove(Activity, String)} or until the
   * activity finishes.
   */
  public static void putPresenter(@NonNull Activity activity, @NonNull String viewId,
      @NonNull Object presenter) {
    PresenterScope scope = getScope(activity);
    if (scope != null) {
      scope.presenters.put(viewId, presenter);
    }
  }

  /**
   * Drops the presenter kept under the view id.
   *
   * @return true if a presenter was kept under it; false if there was none, for instance because
   * the activity scope was already cleared (which destroyed the presenters it held)
   */
  public static boolean remove(@NonNull Activity activity, @NonNull String viewId) {
    PresenterScope scope = getScope(activity);
    return scope != null && scope.presenters.remove(viewId) != null;
  }
}
