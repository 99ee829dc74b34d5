/*
 * Builds the backup service for dependency injection. The five providers are kept from
 * construction, and each get call asks every provider for its current value. It passes the five to
 * the BackupService constructor in this order: context, database, app settings, rate-app prefs and
 * showcase settings. The static create does the same as the constructor.
 */
package backup;

import android.content.Context;

import javax.inject.Provider;

import app.backup.BackupService;
import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import app.prefs.RateAppPrefs;
import app.prefs.ShowcaseSettings;
import dagger.internal.Factory;

/**
 * Dagger factory of the backup service (the "backup storage" DaggerComponents builds for the
 * menu's BackupPresenter); a new service on every get call.
 */
public final class BackupStorageFactory implements Factory<BackupService> {
   /**
    * Resolved only inside get, not here, so whether successive services share a database or prefs
    * object depends on each provider's own scope.
    */
   private final Provider<Context> contextProvider;
   private final Provider<AppDatabase> appDatabaseProvider;
   private final Provider<AppSettings> appSettingsProvider;
   private final Provider<RateAppPrefs> rateAppPrefsProvider;
   private final Provider<ShowcaseSettings> showcaseSettingsProvider;

   public BackupStorageFactory(Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider,
         Provider<AppSettings> appSettingsProvider, Provider<RateAppPrefs> rateAppPrefsProvider,
         Provider<ShowcaseSettings> showcaseSettingsProvider) {
      this.contextProvider = contextProvider;
      this.appDatabaseProvider = appDatabaseProvider;
      this.appSettingsProvider = appSettingsProvider;
      this.rateAppPrefsProvider = rateAppPrefsProvider;
      this.showcaseSettingsProvider = showcaseSettingsProvider;
   }

   public static BackupStorageFactory create(Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider,
         Provider<AppSettings> appSettingsProvider, Provider<RateAppPrefs> rateAppPrefsProvider,
         Provider<ShowcaseSettings> showcaseSettingsProvider) {
      return new BackupStorageFactory(contextProvider, appDatabaseProvider, appSettingsProvider, rateAppPrefsProvider,
            showcaseSettingsProvider);
   }

   @Override
   public BackupService get() {
      // The argument order must match BackupService's constructor parameters.
      return new BackupService(contextProvider.get(), appDatabaseProvider.get(), appSettingsProvider.get(),
            rateAppPrefsProvider.get(), showcaseSettingsProvider.get());
   }
}
