/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp.delegate;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.PresenterManager;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.UUID;

/**
 * The default {@link ActivityMvpDelegate}: creates the presenter through
 * {@link MvpDelegateCallback#createPresenter()} (or reuses the one kept through an orientation
 * change) and attaches the view in onCreate, detaches it in onDestroy and then destroys the
 * presenter unless it is kept.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public class ActivityMvpDelegateImpl<V extends MvpView, P extends MvpPresenter<V>>
    implements ActivityMvpDelegate<V, P> {

  protected static final String KEY_MOSBY_VIEW_ID = "com.hannesdorfmann.mosby3.activity.mvp.id";

  private final MvpDelegateCallback<V, P> delegateCallback;
  protected boolean keepPresenterInstance;
  protected Activity activity;
  protected String mosbyViewId = null;

  /**
   * @param activity the activity
   * @param delegateCallback the callback, usually the activity itself
   * @param keepPresenterInstance true to keep the presenter through screen orientation changes
   */
  public ActivityMvpDelegateImpl(@NonNull Activity activity,
      @NonNull MvpDelegateCallback<V, P> delegateCallback, boolean keepPresenterInstance) {
    if (activity == null) {
      throw new NullPointerException("Activity is null!");
    }
    if (delegateCallback == null) {
      throw new NullPointerException("MvpDelegateCallback is null!");
    }
    this.delegateCallback = delegateCallback;
    this.activity = activity;
    this.keepPresenterInstance = keepPresenterInstance;
  }

  /**
   * Whether the presenter outlives the activity's onDestroy.
   */
  static boolean retainPresenterInstance(boolean keepPresenterInstance, Activity activity) {
    return keepPresenterInstance
        && (activity.isChangingConfigurations() || !activity.isFinishing());
  }

  private P createViewIdAndCreatePresenter() {
    P presenter = delegateCallback.createPresenter();
    if (presenter == null) {
      throw new NullPointerException(
          "Presenter returned from createPresenter() is null. Activity is " + activity);
    }
    if (keepPresenterInstance) {
      mosbyViewId = UUID.randomUUID().toString();
      PresenterManager.putPresenter(activity, mosbyViewId, presenter);
    }
    return presenter;
  }

  @Override
  public void onCreate(Bundle bundle) {
    P presenter = null;
    if (bundle != null && keepPresenterInstance) {
      mosbyViewId = bundle.getString(KEY_MOSBY_VIEW_ID);
      if (mosbyViewId != null) {
        presenter = PresenterManager.getPresenter(activity, mosbyViewId);
      }
    }
    if (presenter == null) {
      // First start, or the kept presenter is gone (process death).
      presenter = createViewIdAndCreatePresenter();
    }
    delegateCallback.setPresenter(presenter);
    getPresenter().attachView(getMvpView());
  }

  private P getPresenter() {
    P presenter = delegateCallback.getPresenter();
    if (presenter == null) {
      throw new NullPointerException("Presenter returned from getPresenter() is null");
    }
    return presenter;
  }

  private V getMvpView() {
    V view = delegateCallback.getMvpView();
    if (view == null) {
      throw new NullPointerException("View returned from getMvpView() is null");
    }
    return view;
  }

  @Override
  public void onDestroy() {
    boolean retainPresenterInstance = retainPresenterInstance(keepPresenterInstance, activity);
    P presenter = getPresenter();
    presenter.detachView();
    if (!retainPresenterInstance) {
      // A kept presenter that is no longer in the activity scope was destroyed when the scope was
      // cleared.
      boolean held = mosbyViewId == null || PresenterManager.remove(activity, mosbyViewId);
      // The library calls destroy() whenever the presenter is not retained; this stub skips it
      // when PresenterManager.remove returns false.
      if (held) {
        presenter.destroy();
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (keepPresenterInstance && outState != null) {
      outState.putString(KEY_MOSBY_VIEW_ID, mosbyViewId);
    }
  }
}
