/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The MVP delegate of a fragment; each method is called from the fragment's lifecycle method of
 * the same name.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public interface FragmentMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

  void onCreate(Bundle saved);

  void onDestroy();

  void onViewCreated(View view, @Nullable Bundle savedInstanceState);

  void onDestroyView();

  void onPause();

  void onResume();

  void onStart();

  void onStop();

  void onActivityCreated(Bundle savedInstanceState);

  void onAttach(Activity activity);

  void onDetach();

  void onSaveInstanceState(Bundle outState);
}
