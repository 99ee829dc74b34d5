package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.MiscPrefs;
import ru.prideren.data.api.word.WordService;

/**
 * Builds a PictureRepository from four providers. Each get() asks every provider again and returns
 * a new repository; no instance is kept.
 */
public final class PictureRepositoryFactory implements l6.d_2<PictureRepository> {
  private final w7.a_2<AppDatabase> databaseProvider;

  private final w7.a_2<WordService> wordServiceProvider;

  private final w7.a_2<MiscPrefs> settingsProvider;

  private final w7.a_2<PictureStore> pictureStoreProvider;

  public PictureRepositoryFactory(w7.a_2<AppDatabase> databaseProvider,
      w7.a_2<WordService> wordServiceProvider, w7.a_2<MiscPrefs> settingsProvider,
      w7.a_2<PictureStore> pictureStoreProvider) {
    this.databaseProvider = databaseProvider;
    this.wordServiceProvider = wordServiceProvider;
    this.settingsProvider = settingsProvider;
    this.pictureStoreProvider = pictureStoreProvider;
  }

  public static PictureRepositoryFactory create(w7.a_2<AppDatabase> databaseProvider,
      w7.a_2<WordService> wordServiceProvider, w7.a_2<MiscPrefs> settingsProvider,
      w7.a_2<PictureStore> pictureStoreProvider) {
    return new PictureRepositoryFactory(databaseProvider, wordServiceProvider, settingsProvider, pictureStoreProvider);
  }

  public static PictureRepository newInstance(AppDatabase database, WordService wordService,
      MiscPrefs settings, PictureStore pictureStore) {
    return new PictureRepository(database, wordService, settings, pictureStore);
  }

  @Override
  public PictureRepository get() {
    return newInstance(databaseProvider.get(), wordServiceProvider.get(), settingsProvider.get(), pictureStoreProvider.get());
  }
}
