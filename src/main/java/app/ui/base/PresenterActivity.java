package app.ui.base;

import app.di.AppComponent;
import ru.prideren.englishwords.EnglishWordsApp;

/**
 * Activity counterpart of PresenterFragment; presenters come from the injected provider.
 */
public abstract class PresenterActivity<V extends t4.f_2, P extends t4.e_2<V>>
    extends t4.c_2<V, P> {

  protected w7.a_2<P> presenterProvider;

  private AppComponent appComponent; //lazy

  protected final AppComponent getAppComponent() {
    if (appComponent == null) {
      appComponent = EnglishWordsApp.getInstance().getAppComponent();
    }
    return appComponent;
  }

  @Override
  public P e0() {
    // Each call returns presenterProvider.get(); presenterProvider must be injected first.
    return presenterProvider.get();
  }
}
