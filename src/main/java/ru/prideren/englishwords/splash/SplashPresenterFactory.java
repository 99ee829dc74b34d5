/*
 * Builds SplashPresenter instances through Dagger's Factory interface. The factory keeps one
 * Provider for each constructor dependency and resolves none of them until get(). get() asks every
 * provider for its current value and passes the results, in constructor order, to newInstance.
 * Each get() constructs a fresh presenter, and whether the dependencies are shared between
 * presenters is decided by the providers supplied.
 */
package ru.prideren.englishwords.splash;

import android.content.Context;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.ui.CrashLogger;

import billing.BillingState;

import app.analytics.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.RemoteConfigStorage;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final Provider<AppDatabase> database;

  private final Provider<AppSettings> appSettings;

  private final Provider<CategoryRepository> categoryRepository;

  private final Provider<CrashLogger> crashLogger;

  private final Provider<Context> context;

  private final Provider<PictureRepository> pictureRepository;

  private final Provider<MiscPrefs> miscPrefs;

  private final Provider<RemoteConfigStorage> remoteConfigStorage;

  private final Provider<Analytics> analytics;

  private final Provider<BillingState> billingState;

  /**
   * Only stores the providers and calls none of them, so no dependency is obtained until a
   * presenter is requested through get().
   */
  public SplashPresenterFactory(Provider<AppDatabase> database, Provider<AppSettings> appSettings,
      Provider<CategoryRepository> categoryRepository, Provider<CrashLogger> crashLogger,
      Provider<Context> context, Provider<PictureRepository> pictureRepository,
      Provider<MiscPrefs> miscPrefs, Provider<RemoteConfigStorage> remoteConfigStorage,
      Provider<Analytics> analytics, Provider<BillingState> billingState) {
    this.database = database;
    this.appSettings = appSettings;
    this.categoryRepository = categoryRepository;
    this.crashLogger = crashLogger;
    this.context = context;
    this.pictureRepository = pictureRepository;
    this.miscPrefs = miscPrefs;
    this.remoteConfigStorage = remoteConfigStorage;
    this.analytics = analytics;
    this.billingState = billingState;
  }

  public static SplashPresenterFactory create(Provider<AppDatabase> database,
      Provider<AppSettings> appSettings, Provider<CategoryRepository> categoryRepository,
      Provider<CrashLogger> crashLogger, Provider<Context> context,
      Provider<PictureRepository> pictureRepository, Provider<MiscPrefs> miscPrefs,
      Provider<RemoteConfigStorage> remoteConfigStorage, Provider<Analytics> analytics,
      Provider<BillingState> billingState) {
    // Static entry point that forwards the ten providers unchanged to the constructor.
    return new SplashPresenterFactory(database, appSettings, categoryRepository, crashLogger,
        context, pictureRepository, miscPrefs, remoteConfigStorage, analytics, billingState);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, so callers holding concrete
   * objects need no providers. get() also goes through this method, so both paths construct
   * presenters the same way.
   */
  public static SplashPresenter newInstance(AppDatabase database, AppSettings appSettings,
      CategoryRepository categoryRepository, CrashLogger crashLogger, Context context,
      PictureRepository pictureRepository, MiscPrefs miscPrefs,
      RemoteConfigStorage remoteConfigStorage, Analytics analytics, BillingState billingState) {
    return new SplashPresenter(database, appSettings, categoryRepository, crashLogger, context, pictureRepository, miscPrefs, remoteConfigStorage, analytics, billingState);
  }

  @Override
  public SplashPresenter get() {
    // Each provider is called once per get(), in parameter order. A provider that returns new
    // objects therefore gives every presenter its own instance.
    return newInstance(database.get(), appSettings.get(), categoryRepository.get(), crashLogger.get(), context.get(), pictureRepository.get(), miscPrefs.get(), remoteConfigStorage.get(), analytics.get(), billingState.get());
  }
}
