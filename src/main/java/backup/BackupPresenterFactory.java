/*
 * Dagger factory that builds a BackupPresenter from three providers. get() pulls a Context,
 * BackupService and AccountRepository from the providers on every call and passes them to
 * createPresenter, so each call yields a new presenter rather than a cached one.
 */
package backup;

import android.content.Context;

import javax.inject.Provider;

import app.backup.BackupService;
import dagger.internal.Factory;
import ru.prideren.data.repository.AccountRepository;

public final class BackupPresenterFactory implements Factory<BackupPresenter> {
   private final Provider<Context> contextProvider;
   private final Provider<BackupService> backupServiceProvider;
   private final Provider<AccountRepository> accountRepositoryProvider;

   public BackupPresenterFactory(Provider<Context> contextProvider, Provider<BackupService> backupServiceProvider, Provider<AccountRepository> accountRepositoryProvider) {
      this.contextProvider = contextProvider;
      this.backupServiceProvider = backupServiceProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
   }

   public static BackupPresenterFactory create(Provider<Context> contextProvider, Provider<BackupService> backupServiceProvider, Provider<AccountRepository> accountRepositoryProvider) {
      return new BackupPresenterFactory(contextProvider, backupServiceProvider, accountRepositoryProvider);
   }

   /**
    * Providers are read in constructor-argument order; their own scoping decides whether
    * dependencies are shared, but the presenter is always new.
    */
   @Override
   public BackupPresenter get() {
      return createPresenter(this.contextProvider.get(), this.backupServiceProvider.get(), this.accountRepositoryProvider.get());
   }

   /**
    * Static, so a presenter can be built from ready-made dependencies without providers.
    */
   public static BackupPresenter createPresenter(Context context, BackupService backupService, AccountRepository accountRepository) {
      return new BackupPresenter(context, backupService, accountRepository);
   }
}
