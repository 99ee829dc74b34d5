/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackstackAccessor;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.PresenterManager;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.UUID;

/**
 * The default {@link FragmentMvpDelegate}: creates the presenter through
 * {@link MvpDelegateCallback#createPresenter()} (or reuses the one kept for this view), attaches
 * the view in onViewCreated, detaches it in onDestroyView and destroys the presenter in onDestroy
 * unless it is kept.
 *
 * @param <V> the type of the view
 * @param <P> the type of the presenter
 */
public class FragmentMvpDelegateImpl<V extends MvpView, P extends MvpPresenter<V>>
    implements FragmentMvpDelegate<V, P> {

  protected static final String KEY_MOSBY_VIEW_ID = "com.hannesdorfmann.mosby3.fragment.mvp.id";

  private final MvpDelegateCallback<V, P> delegateCallback;
  protected final Fragment fragment;
  protected final boolean keepPresenterInstanceDuringScreenOrientationChanges;
  protected final boolean keepPresenterOnBackstack;
  private boolean onViewCreatedCalled = false;
  protected String mosbyViewId;

  /**
   * @param fragment the fragment
   * @param delegateCallback the callback, usually the fragment itself
   * @param keepPresenterDuringScreenOrientationChange true to keep the presenter through screen
   * orientation changes
   * @param keepPresenterOnBackstack true to keep the presenter while the fragment is on the back
   * stack; needs keepPresenterDuringScreenOrientationChange
   */
  public FragmentMvpDelegateImpl(@NonNull Fragment fragment,
      @NonNull MvpDelegateCallback<V, P> delegateCallback,
      boolean keepPresenterDuringScreenOrientationChange, boolean keepPresenterOnBackstack) {
    if (delegateCallback == null) {
      throw new NullPointerException("MvpDelegateCallback is null!");
    }
    if (fragment == null) {
      throw new NullPointerException("Fragment is null!");
    }
    if (!keepPresenterDuringScreenOrientationChange && keepPresenterOnBackstack) {
      throw new IllegalArgumentException("Keeping the presenter on the back stack also requires "
          + "keeping it through screen orientation changes");
    }
    this.fragment = fragment;
    this.delegateCallback = delegateCallback;
    this.keepPresenterInstanceDuringScreenOrientationChanges =
        keepPresenterDuringScreenOrientationChange;
    this.keepPresenterOnBackstack = keepPresenterOnBackstack;
  }

  private P createViewIdAndCreatePresenter() {
    P presenter = delegateCallback.createPresenter();
    if (presenter == null) {
      throw new NullPointerException(
          "Presenter returned from createPresenter() is null. Fragment is " + fragment);
    }
    if (keepPresenterInstanceDuringScreenOrientationChanges) {
      mosbyViewId = UUID.randomUUID().toString();
      PresenterManager.putPresenter(getActivity(), mosbyViewId, presenter);
    }
    return presenter;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle bundle) {
    P presenter = null;
    if (keepPresenterInstanceDuringScreenOrientationChanges) {
      if (mosbyViewId == null && bundle != null) {
        mosbyViewId = bundle.getString(KEY_MOSBY_VIEW_ID);
      }
      if (mosbyViewId != null) {
        // The same fragment back from the back stack, or a new one after an orientation change.
        presenter = PresenterManager.getPresenter(getActivity(), mosbyViewId);
      }
    }
    if (presenter == null) {
      // First start, or the kept presenter is gone (process death).
      presenter = createViewIdAndCreatePresenter();
    }
    delegateCallback.setPresenter(presenter);
    getPresenter().attachView(getMvpView());
    onViewCreatedCalled = true;
  }

  @NonNull
  private Activity getActivity() {
    Activity activity = fragment.getActivity();
    if (activity == null) {
      throw new NullPointerException(
          "Activity returned by Fragment.getActivity() is null. Fragment is " + fragment);
    }
    return activity;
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

  /**
   * Whether the presenter outlives the fragment's onDestroy.
   */
  protected boolean retainPresenterInstance() {
    Activity activity = getActivity();
    if (activity.isChangingConfigurations()) {
      return keepPresenterInstanceDuringScreenOrientationChanges;
    }
    if (activity.isFinishing()) {
      return false;
    }
    if (keepPresenterOnBackstack && BackstackAccessor.isFragmentOnBackStack(fragment)) {
      return true;
    }
    return !fragment.isRemoving();
  }

  @Override
  public void onDestroyView() {
    onViewCreatedCalled = false;
    getPresenter().detachView();
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onStart() {
    if (!onViewCreatedCalled) {
      throw new IllegalStateException("onViewCreated() was not passed to the MVP delegate of "
          + fragment + "; a presenter needs a view (no headless fragments)");
    }
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
  }

  @Override
  public void onAttach(Activity activity) {
  }

  @Override
  public void onDetach() {
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if ((keepPresenterInstanceDuringScreenOrientationChanges || keepPresenterOnBackstack)
        && outState != null) {
      outState.putString(KEY_MOSBY_VIEW_ID, mosbyViewId);
    }
  }

  @Override
  public void onCreate(Bundle saved) {
  }

  @Override
  public void onDestroy() {
    Activity activity = getActivity();
    boolean retainPresenterInstance = retainPresenterInstance();
    // The library reads the presenter through the checked getPresenter() here and throws if it is
    // null; this stub returns instead.
    P presenter = delegateCallback.getPresenter();
    if (presenter == null) {
      // onViewCreated never ran, so there is nothing to destroy.
      return;
    }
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
}
