/*
 * A Dagger factory for PictureRepository: it holds one Provider for each constructor argument and,
 * on every get(), pulls a value from each provider and builds a new repository through
 * newInstance. create is the static way to build the factory, and newInstance lets callers
 * construct the repository directly from ready dependencies.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.MiscPrefs;
import ru.prideren.data.api.word.WordService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PictureRepositoryFactory implements Factory<PictureRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<WordService> wordServiceProvider;

  private final Provider<MiscPrefs> settingsProvider;

  private final Provider<WordDataSource> pictureStoreProvider;

  public PictureRepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<WordService> wordServiceProvider, Provider<MiscPrefs> settingsProvider,
      Provider<WordDataSource> pictureStoreProvider) {
    this.databaseProvider = databaseProvider;
    this.wordServiceProvider = wordServiceProvider;
    this.settingsProvider = settingsProvider;
    this.pictureStoreProvider = pictureStoreProvider;
  }

  public static PictureRepositoryFactory create(Provider<AppDatabase> databaseProvider,
      Provider<WordService> wordServiceProvider, Provider<MiscPrefs> settingsProvider,
      Provider<WordDataSource> pictureStoreProvider) {
    return new PictureRepositoryFactory(databaseProvider, wordServiceProvider, settingsProvider, pictureStoreProvider);
  }

  /**
   * Arguments go in the constructor's order: database, wordService, settings, pictureStore.
   */
  public static PictureRepository newInstance(AppDatabase database, WordService wordService,
      MiscPrefs settings, WordDataSource pictureStore) {
    return new PictureRepository(database, wordService, settings, pictureStore);
  }

  @Override
  public PictureRepository get() {
    // Each call creates a new PictureRepository; whether its dependencies are shared depends on
    // how their providers are scoped.
    return newInstance(databaseProvider.get(), wordServiceProvider.get(), settingsProvider.get(), pictureStoreProvider.get());
  }
}
