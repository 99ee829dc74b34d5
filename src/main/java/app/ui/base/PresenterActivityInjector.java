/*
 * Static helper that writes a presenter Provider into a PresenterActivity's protected field. It
 * must run before that fragment's createPresenter() is reached.
 */
package app.ui.base;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import javax.inject.Provider;

public final class PresenterActivityInjector<
        V extends MvpView, P extends MvpPresenter<V>> {

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectPresenterProvider(PresenterActivity<V, P> activity, Provider<P> provider) {
    activity.presenterProvider = provider;
  }
}
