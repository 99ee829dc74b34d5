/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

/**
 * An activity with a presenter: its lifecycle is passed to an {@link ActivityMvpDelegate}.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>>
    extends AppCompatActivity implements MvpView, MvpDelegateCallback<V, P> {

  protected ActivityMvpDelegate<V, P> mvpDelegate;
  protected P presenter;

  /**
   * Only onCreate, onSaveInstanceState and onDestroy reach the delegate in this stub, while
   * Mosby's MvpActivity also passes on onStart, onResume, onPause, onStop and others.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getMvpDelegate().onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  /**
   * Creates the presenter of this activity.
   */
  @NonNull
  @Override
  public abstract P createPresenter();

  /**
   * The delegate that creates the presenter and attaches and detaches the view; one per activity
   * instance.
   */
  @NonNull
  protected ActivityMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new ActivityMvpDelegateImpl<V, P>(this, this, true);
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
}
