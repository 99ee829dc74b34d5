package app.prefs;

import android.content.Context;

/**
 * Each get() opens the preferences file again through a new PrefsStore2 built from the supplied
 * Context.
 */
public final class PrefsStoreProvider implements l6.d_2<PrefsStore2> {
  private final w7.a_2<Context> contextProvider;

  public PrefsStoreProvider(w7.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore2 get() {
    return provideInstance(contextProvider.get());
  }

  public static PrefsStoreProvider create(w7.a_2<Context> contextProvider) {
    return new PrefsStoreProvider(contextProvider);
  }

  public static PrefsStore2 provideInstance(Context context) {
    return new PrefsStore2(context);
  }

}
