package app.prefs;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() opens the preferences file again through a new PrefsStore2 built from the supplied
 * Context.
 */
public final class PrefsStoreProvider implements Factory<PrefsStore2> {
  private final Provider<Context> contextProvider;

  public PrefsStoreProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore2 get() {
    return provideInstance(contextProvider.get());
  }

  public static PrefsStoreProvider create(Provider<Context> contextProvider) {
    return new PrefsStoreProvider(contextProvider);
  }

  public static PrefsStore2 provideInstance(Context context) {
    return new PrefsStore2(context);
  }

}
