package app.ui.base;

/**
 * Presenter that disposes every added subscription when c() reports the view as not visible.
 */
public class DisposingPresenter<View extends t4.f_2> extends t4.d_2<View> {

  private final z6.a_2 disposables = new z6.a_2();

  @Override
  public void c(boolean visible) {
    super.c(visible);
    // Disposal happens only on the false transition; the container stays usable for later
    // additions.
    if (!visible) {
      disposables.f();
    }
  }

  protected z6.b_2 addDisposable(z6.b_2 disposable) {
    disposables.e(disposable);
    return disposable;
  }
}
