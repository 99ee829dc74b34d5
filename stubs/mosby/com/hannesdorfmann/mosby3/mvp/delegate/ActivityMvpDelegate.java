/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp.delegate;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The MVP delegate of an activity; each method is called from the activity's lifecycle method of
 * the same name.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public interface ActivityMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

  /**
   * The library interface also declares onStart, onPause, onResume and others.
   */
  void onCreate(Bundle bundle);

  void onDestroy();

  void onSaveInstanceState(Bundle outState);
}
