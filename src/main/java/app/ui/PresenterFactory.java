/*
 * Dagger factory that builds a SpeechPlayer from five providers. get pulls a fresh value from each
 * provider and passes them to newInstance, which calls the SpeechPlayer constructor. create and
 * newInstance are static entry points that don't need a factory already in hand.
 */
package app.ui;

import android.content.Context;

import app.prefs.AppSettings;
import ru.prideren.data.repository.WordAudioRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SpeechPlayer> {
  private final Provider<AppSettings> scopeProvider;

  private final Provider<TtsEngineLister> ttsListerProvider;

  private final Provider<WordAudioRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CrashLogger> loggerProvider;

  public PresenterFactory(Provider<AppSettings> scopeProvider,
      Provider<TtsEngineLister> ttsListerProvider,
      Provider<WordAudioRepository> repositoryProvider, Provider<Context> contextProvider,
      Provider<CrashLogger> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.ttsListerProvider = ttsListerProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static PresenterFactory create(Provider<AppSettings> scopeProvider,
      Provider<TtsEngineLister> ttsListerProvider,
      Provider<WordAudioRepository> repositoryProvider, Provider<Context> contextProvider,
      Provider<CrashLogger> loggerProvider) {
    return new PresenterFactory(scopeProvider, ttsListerProvider, repositoryProvider, contextProvider, loggerProvider);
  }

  /**
   * Argument order must match the SpeechPlayer constructor: settings, engine lister, audio
   * repository, context, logger.
   */
  public static SpeechPlayer newInstance(AppSettings scope, TtsEngineLister ttsLister,
      ru.prideren.data.repository.WordAudioRepository repository, android.content.Context context, app.ui.CrashLogger logger) {
    return new SpeechPlayer(scope, ttsLister, repository, context, logger);
  }

  @Override
  public SpeechPlayer get() {
    // Every call asks all five providers again and constructs a new SpeechPlayer.
    return newInstance(scopeProvider.get(), ttsListerProvider.get(), repositoryProvider.get(), contextProvider.get(), loggerProvider.get());
  }
}
