/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

/**
 * A fragment with a presenter: its lifecycle is passed to a {@link FragmentMvpDelegate}.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
    implements MvpDelegateCallback<V, P>, MvpView {

  protected FragmentMvpDelegate<V, P> mvpDelegate;
  protected P presenter;

  /**
   * Creates the presenter of this fragment.
   */
  @NonNull
  @Override
  public abstract P createPresenter();

  /**
   * The delegate that creates the presenter and attaches and detaches the view; one per fragment
   * instance.
   */
  @NonNull
  protected FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new FragmentMvpDelegateImpl<V, P>(this, this, true, true);
    }
    return mvpDelegate;
  }

  @NonNull
  @Override
  public P getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(@NonNull P presenter) {
    this.presenter = presenter;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public V getMvpView() {
    return (V) this;
  }

  /**
   * This stub passes only five callbacks to the delegate; the library's MvpFragment also passes
   * onCreate, onAttach, onActivityCreated, onResume, onPause, onStop and onDetach.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getMvpDelegate().onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getMvpDelegate().onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }
}
