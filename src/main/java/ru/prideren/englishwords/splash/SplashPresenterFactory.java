package ru.prideren.englishwords.splash;

import android.content.Context;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import app.prefs.MiscPrefs;
import app.ui.CrashLogger;

import billing.BillingState;

import l6.d_2;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.RemoteConfigStorage;

import analytics.Analytics;

import w7.a_2;

/**
 * Builds a SplashPresenter from ten providers, one per constructor argument of the presenter, in
 * the same order.
 */
public final class SplashPresenterFactory implements d_2<SplashPresenter> {
  private final a_2<AppDatabase> database;

  private final a_2<AppSettings> appSettings;

  private final a_2<CategoryRepository> categoryRepository;

  private final a_2<CrashLogger> crashLogger;

  private final a_2<Context> context;

  private final a_2<PictureRepository> pictureRepository;

  private final a_2<MiscPrefs> miscPrefs;

  private final a_2<RemoteConfigStorage> remoteConfigStorage;

  private final a_2<Analytics> analytics;

  private final a_2<BillingState> billingState;

  /**
   * Only stores the providers; none is queried until get(), so building the factory creates no
   * dependencies.
   */
  public SplashPresenterFactory(a_2<AppDatabase> database, a_2<AppSettings> appSettings,
      a_2<CategoryRepository> categoryRepository, a_2<CrashLogger> crashLogger,
      a_2<Context> context, a_2<PictureRepository> pictureRepository,
      a_2<MiscPrefs> miscPrefs, a_2<RemoteConfigStorage> remoteConfigStorage,
      a_2<Analytics> analytics, a_2<BillingState> billingState) {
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

  public static SplashPresenterFactory create(a_2<AppDatabase> database,
      a_2<AppSettings> appSettings, a_2<CategoryRepository> categoryRepository,
      a_2<CrashLogger> crashLogger, a_2<Context> context,
      a_2<PictureRepository> pictureRepository, a_2<MiscPrefs> miscPrefs,
      a_2<RemoteConfigStorage> remoteConfigStorage, a_2<Analytics> analytics,
      a_2<BillingState> billingState) {
    return new SplashPresenterFactory(database, appSettings, categoryRepository, crashLogger,
        context, pictureRepository, miscPrefs, remoteConfigStorage, analytics, billingState);
  }

  /**
   * Argument order must match the SplashPresenter constructor exactly; several parameters share no
   * type, but a reorder here would still need a matching change there.
   */
  public static SplashPresenter newInstance(AppDatabase database, AppSettings appSettings,
      CategoryRepository categoryRepository, CrashLogger crashLogger, Context context,
      PictureRepository pictureRepository, MiscPrefs miscPrefs,
      RemoteConfigStorage remoteConfigStorage, Analytics analytics, BillingState billingState) {
    return new SplashPresenter(database, appSettings, categoryRepository, crashLogger, context, pictureRepository, miscPrefs, remoteConfigStorage, analytics, billingState);
  }

  /**
   * Each call asks every provider again and returns a new presenter; whether the dependencies
   * themselves are shared depends on each provider.
   */
  @Override
  public SplashPresenter get() {
    return newInstance(database.get(), appSettings.get(), categoryRepository.get(), crashLogger.get(), context.get(), pictureRepository.get(), miscPrefs.get(), remoteConfigStorage.get(), analytics.get(), billingState.get());
  }
}
