package app.ui;

import android.content.Context;

import app.prefs.AppSettings;
import ru.prideren.data.repository.WordAudioRepository;

/**
 * Builds a new SpeechPlayer on every get(); each dependency is pulled fresh from its provider at
 * that moment, not at construction.
 */
public final class PresenterFactory implements l6.d_2<SpeechPlayer> {
  private final w7.a_2<AppSettings> scopeProvider;

  private final w7.a_2<TtsEngineLister> ttsListerProvider;

  private final w7.a_2<WordAudioRepository> repositoryProvider;

  private final w7.a_2<Context> contextProvider;

  private final w7.a_2<CrashLogger> loggerProvider;

  /**
   * Providers are stored unresolved so nothing is created until get() is first called.
   */
  public PresenterFactory(w7.a_2<AppSettings> scopeProvider,
      w7.a_2<TtsEngineLister> ttsListerProvider,
      w7.a_2<WordAudioRepository> repositoryProvider, w7.a_2<Context> contextProvider,
      w7.a_2<CrashLogger> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.ttsListerProvider = ttsListerProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static PresenterFactory create(w7.a_2<AppSettings> scopeProvider,
      w7.a_2<TtsEngineLister> ttsListerProvider,
      w7.a_2<WordAudioRepository> repositoryProvider, w7.a_2<Context> contextProvider,
      w7.a_2<CrashLogger> loggerProvider) {
    return new PresenterFactory(scopeProvider, ttsListerProvider, repositoryProvider, contextProvider, loggerProvider);
  }

  /**
   * Direct construction path that bypasses the providers; argument order must match the
   * SpeechPlayer constructor.
   */
  public static SpeechPlayer newInstance(AppSettings scope, TtsEngineLister ttsLister,
      ru.prideren.data.repository.WordAudioRepository repository, android.content.Context context, app.ui.CrashLogger logger) {
    return new SpeechPlayer(scope, ttsLister, repository, context, logger);
  }

  @Override
  public SpeechPlayer get() {
    return newInstance(scopeProvider.get(), ttsListerProvider.get(), repositoryProvider.get(), contextProvider.get(), loggerProvider.get());
  }
}
