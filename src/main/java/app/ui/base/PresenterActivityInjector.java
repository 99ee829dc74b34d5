package app.ui.base;

/**
 * Assigns the presenter provider directly to the protected field, which is why it sits in the same
 * package.
 */
public final class PresenterActivityInjector<
        V extends t4.f_2, P extends t4.e_2<V>>
    implements k6.b_2<PresenterActivity<V, P>> {

  public static <V extends t4.f_2, P extends t4.e_2<V>> void injectPresenterProvider(PresenterActivity<V, P> activity, w7.a_2<P> provider) {
    activity.presenterProvider = provider;
  }
}
