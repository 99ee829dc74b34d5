package app.ui.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter that disposes every added subscription when detachView(boolean) reports the view as
 * not visible.
 */
public class DisposingPresenter<View extends MvpView> extends MvpBasePresenter<View> {

  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void detachView(boolean visible) {
    super.detachView(visible);
    // Disposal happens only on the false transition; the container stays usable for later
    // additions.
    if (!visible) {
      disposables.clear();
    }
  }

  protected Disposable addDisposable(Disposable disposable) {
    disposables.add(disposable);
    return disposable;
  }
}
