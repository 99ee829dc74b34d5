/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package androidx.fragment.app;

/**
 * Reads the package-private back stack state of a Fragment for the Mosby fragment delegate.
 */
public final class BackstackAccessor {

  private BackstackAccessor() {
  }

  /**
   * Whether the fragment is on the back stack of its fragment manager.
   */
  public static boolean isFragmentOnBackStack(Fragment fragment) {
    return fragment.isInBackStack();
  }
}
