/*
 * Dagger factory that builds PictureSearchPresenter from providers of WordService and AppSettings.
 * get pulls a value from each provider on every call and passes them through newInstance to the
 * package-private constructor.
 */
package app.picker;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.prefs.AppSettings;

import ru.prideren.data.api.word.WordService;

public final class PictureSearchPresenter_Factory implements Factory<PictureSearchPresenter> {
  private final Provider<WordService> wordServiceProvider;

  private final Provider<AppSettings> preferencesProvider;

  public PictureSearchPresenter_Factory(Provider<WordService> wordServiceProvider,
      Provider<AppSettings> preferencesProvider) {
    this.wordServiceProvider = wordServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new presenter.
   */
  @Override
  public PictureSearchPresenter get() {
    return newInstance(wordServiceProvider.get(), preferencesProvider.get());
  }

  public static PictureSearchPresenter_Factory create(
      Provider<WordService> wordServiceProvider, Provider<AppSettings> preferencesProvider) {
    return new PictureSearchPresenter_Factory(wordServiceProvider, preferencesProvider);
  }

  public static PictureSearchPresenter newInstance(WordService wordService,
      AppSettings preferences) {
    return new PictureSearchPresenter(wordService, preferences);
  }
}
