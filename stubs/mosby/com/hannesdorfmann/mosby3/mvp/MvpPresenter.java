/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * The presenter of a view.
 *
 * @param <V> the type of the view
 */
public interface MvpPresenter<V extends MvpView> {

  /**
   * Attaches the view to this presenter.
   */
  @UiThread
  void attachView(@NonNull V view);

  /**
   * Called when the view is detached.
   *
   * @param retainInstance true if the view is only detached for a while (screen orientation
   * change, back stack), false if it is destroyed for good
   * @deprecated use {@link #detachView()} and {@link #destroy()}
   */
  @UiThread
  @Deprecated
  void detachView(boolean retainInstance);

  /**
   * Called when the view is detached; the presenter may be attached to a view again later.
   */
  @UiThread
  void detachView();

  /**
   * Called when the presenter is no longer needed: the view has been destroyed for good.
   */
  @UiThread
  void destroy();
}
