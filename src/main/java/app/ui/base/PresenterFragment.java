/*
 * Dialog-capable fragment base that wires Mosby MVP into the AndroidX fragment lifecycle by hand.
 * Each lifecycle callback runs the superclass method first, then the matching method of a lazily
 * built FragmentMvpDelegate. The delegate gets its presenter from createPresenter(), backed by the
 * Provider that PresenterFragmentInjector stores, and hands it back through setPresenter().
 * getMvpView() returns the fragment itself, so subclasses are expected to implement V.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.di.AppComponent;
import ru.prideren.englishwords.EnglishWordsApp;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;
import javax.inject.Provider;

public abstract class PresenterFragment<V extends MvpView, P extends MvpPresenter<V>>
    extends AppCompatDialogFragment
    implements MvpDelegateCallback<V, P> {

  /**
   * Set by PresenterFragmentInjector; createPresenter() throws NullPointerException if the
   * delegate asks for a presenter before injection.
   */
  protected Provider<P> presenterProvider;

  /**
   * Built on first use by getMvpDelegate(), so even the earliest lifecycle callback gets a
   * delegate.
   */
  private FragmentMvpDelegate<V, P> mvpDelegate;

  private P presenter;

  private AppComponent appComponent; //lazy

  private FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      // The two true flags go to Mosby's delegate, which uses them to decide whether to keep the
      // presenter across configuration changes and while the fragment is on the back stack.
      mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, true, true);
    }
    return mvpDelegate;
  }

  @Override
  public P createPresenter() {
    return presenterProvider.get();
  }

  @Override
  public V getMvpView() {
    // Unchecked cast: a subclass that does not implement V only fails later, where the view is
    // used as V.
    return (V) this;
  }

  @Override
  public P getPresenter() {
    // Null until the delegate has called setPresenter() during its creation steps.
    return presenter;
  }

  @Override
  public void onActivityCreated(android.os.Bundle savedInstanceState) {
    // Every forwarding override below follows the same order: the framework's work first, then the
    // delegate, so the delegate always sees an already updated fragment.
    super.onActivityCreated(savedInstanceState);
    getMvpDelegate().onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    getMvpDelegate().onAttach(activity);
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getMvpDelegate().onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getMvpDelegate().onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    getMvpDelegate().onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @Override
  public void onSaveInstanceState(android.os.Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    getMvpDelegate().onStop();
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getMvpDelegate().onViewCreated(view, savedInstanceState);
  }

  @Override
  public void setPresenter(P presenter) {
    // Called by the delegate with the presenter it created or restored; getPresenter() returns
    // this reference.
    this.presenter = presenter;
  }

  /**
   * Cached after the first call, so repeated calls reuse one AppComponent reference from the
   * application instance.
   */
  protected AppComponent getAppComponent() {
    if (appComponent == null) {
      appComponent = EnglishWordsApp.getInstance().getAppComponent();
    }
    return appComponent;
  }
}
