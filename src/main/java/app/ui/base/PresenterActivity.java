/*
 * Mosby MVP fragment base whose presenter comes from an injected Provider. It also fetches the
 * application's AppComponent lazily on first request.
 */
package app.ui.base;

import app.di.AppComponent;
import ru.prideren.englishwords.EnglishWordsApp;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import javax.inject.Provider;

public abstract class PresenterActivity<V extends MvpView, P extends MvpPresenter<V>>
    extends MvpFragment<V, P> {

  protected Provider<P> presenterProvider;

  private AppComponent appComponent; //lazy

  protected final AppComponent getAppComponent() {
    if (appComponent == null) {
      appComponent = EnglishWordsApp.getInstance().getAppComponent();
    }
    return appComponent;
  }

  @Override
  public P createPresenter() {
    // presenterProvider must be set through PresenterActivityInjector before Mosby asks for a
    // presenter, or this call throws NullPointerException.
    return presenterProvider.get();
  }
}
