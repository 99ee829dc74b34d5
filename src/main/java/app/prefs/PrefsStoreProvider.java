package app.prefs;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() opens the preferences file again through a new PrefsStore built from the supplied
 * Context.
 */
public final class PrefsStoreProvider implements Factory<PrefsStore> {
  private final Provider<Context> contextProvider;

  public PrefsStoreProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore get() {
    return provideInstance(contextProvider.get());
  }

  public static PrefsStoreProvider create(Provider<Context> contextProvider) {
    return new PrefsStoreProvider(contextProvider);
  }

  public static PrefsStore provideInstance(Context context) {
    return new PrefsStore(context);
  }

}
