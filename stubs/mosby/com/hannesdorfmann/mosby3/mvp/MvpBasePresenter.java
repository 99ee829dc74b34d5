/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.lang.ref.WeakReference;

/**
 * A presenter that refers to its attached view through a WeakReference.
 *
 * @param <V> the type of the view
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

  /**
   * An action run on the attached view.
   */
  public interface ViewAction<V> {

    void run(@NonNull V view);
  }

  private WeakReference<V> viewRef;

  @UiThread
  @Override
  public void attachView(@NonNull V view) {
    viewRef = new WeakReference<V>(view);
  }

  /**
   * The attached view, or null if no view is attached.
   */
  @UiThread
  @Nullable
  public V getView() {
    return viewRef == null ? null : viewRef.get();
  }

  /**
   * Whether a view is attached to this presenter.
   */
  @UiThread
  public boolean isViewAttached() {
    return viewRef != null && viewRef.get() != null;
  }

  /**
   * Runs the action on the attached view; if no view is attached, the action is skipped, or an
   * IllegalStateException is thrown when exceptionIfViewNotAttached is true.
   */
  protected final void ifViewAttached(boolean exceptionIfViewNotAttached,
      @NonNull ViewAction<V> action) {
    final V view = getView();
    if (view != null) {
      action.run(view);
    } else if (exceptionIfViewNotAttached) {
      throw new IllegalStateException("No View attached to Presenter");
    }
  }

  /**
   * Runs the action on the attached view, or does nothing if no view is attached.
   */
  protected final void ifViewAttached(@NonNull ViewAction<V> action) {
    ifViewAttached(false, action);
  }

  /**
   * Kept for presenters written against the old contract; {@link #detachView()} calls it with
   * true and {@link #destroy()} with false.
   */
  @Deprecated
  @UiThread
  @Override
  public void detachView(boolean retainInstance) {
  }

  @UiThread
  @Override
  public void detachView() {
    detachView(true);
    if (viewRef != null) {
      viewRef.clear();
      viewRef = null;
    }
  }

  @UiThread
  @Override
  public void destroy() {
    detachView(false);
  }
}
