/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp.delegate;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Implemented by the activity or fragment that a delegate works for.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public interface MvpDelegateCallback<V extends MvpView, P extends MvpPresenter<V>> {

  /**
   * Creates a new presenter instance.
   */
  @NonNull
  P createPresenter();

  /**
   * The presenter set by {@link #setPresenter(MvpPresenter)}.
   */
  P getPresenter();

  /**
   * Keeps the presenter that the delegate created or restored.
   */
  void setPresenter(P presenter);

  /**
   * The view that is attached to the presenter.
   */
  V getMvpView();
}
