package app.ui;

import android.content.Context;

/**
 * Creates a new TtsEngineLister per get(), using the context supplied at that time.
 */
public final class TtsEngineListerFactory implements l6.d_2<TtsEngineLister> {
  private final w7.a_2<Context> contextProvider;

  public TtsEngineListerFactory(w7.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TtsEngineListerFactory create(w7.a_2<Context> contextProvider) {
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
