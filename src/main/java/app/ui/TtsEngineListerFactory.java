/*
 * Dagger factory that builds a new TtsEngineLister on each get call, taking the Context from the
 * injected provider; it can reach the package-private constructor because both classes share the
 * app.ui package.
 */
package app.ui;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TtsEngineListerFactory implements Factory<TtsEngineLister> {
  private final Provider<Context> contextProvider;

  public TtsEngineListerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TtsEngineListerFactory create(Provider<Context> contextProvider) {
    return new TtsEngineListerFactory(contextProvider);
  }

  public static TtsEngineLister newInstance(Context context) {
    return new TtsEngineLister(context);
  }

  @Override
  public TtsEngineLister get() {
    return newInstance(contextProvider.get());
  }
}
