package app.ui.base;

/**
 * Assigns the presenter provider directly to the protected field, which is why it sits in the same
 * package.
 */
public final class PresenterFragmentInjector<
        V extends t4.f_2, P extends t4.e_2<V>>
    implements k6.b_2<PresenterFragment<V, P>> {

  public static <V extends t4.f_2, P extends t4.e_2<V>> void injectPresenterProvider(PresenterFragment<V, P> fragment, w7.a_2<P> provider) {
    fragment.presenterProvider = provider;
  }
}
