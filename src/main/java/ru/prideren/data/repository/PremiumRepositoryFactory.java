/*
 * A Dagger factory for PremiumRepository that keeps a Provider for the context, the service and
 * the settings. Each get() pulls one value from each provider and passes them to newInstance.
 * create builds the factory statically.
 */
package ru.prideren.data.repository;

import android.content.Context;

import app.prefs.MiscPrefs;
import ru.prideren.data.api.premium.PremiumService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PremiumRepositoryFactory implements Factory<PremiumRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumService> premiumServiceProvider;

  private final Provider<MiscPrefs> settingsProvider;

  public PremiumRepositoryFactory(Provider<Context> contextProvider,
      Provider<PremiumService> premiumServiceProvider, Provider<MiscPrefs> settingsProvider) {
    this.contextProvider = contextProvider;
    this.premiumServiceProvider = premiumServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PremiumRepositoryFactory create(Provider<Context> contextProvider,
      Provider<PremiumService> premiumServiceProvider, Provider<MiscPrefs> settingsProvider) {
    return new PremiumRepositoryFactory(contextProvider, premiumServiceProvider, settingsProvider);
  }

  public static PremiumRepository newInstance(Context context, PremiumService premiumService,
      MiscPrefs settings) {
    // Arguments go in the constructor's order: context, premiumService, settings.
    return new PremiumRepository(context, premiumService, settings);
  }

  @Override
  public PremiumRepository get() {
    // Each call returns a new repository instance, built from whatever the providers supply at
    // that moment.
    return newInstance(contextProvider.get(), premiumServiceProvider.get(), settingsProvider.get());
  }
}
