package ru.prideren.data.repository;

import android.content.Context;

import app.prefs.MiscPrefs;
import ru.prideren.data.api.premium.PremiumService;

/**
 * Builds a PremiumRepository from three providers. Each get() returns a new instance built from
 * fresh provider values.
 */
public final class PremiumRepositoryFactory implements l6.d_2<PremiumRepository> {
  private final w7.a_2<Context> contextProvider;

  private final w7.a_2<PremiumService> premiumServiceProvider;

  private final w7.a_2<MiscPrefs> settingsProvider;

  public PremiumRepositoryFactory(w7.a_2<Context> contextProvider,
      w7.a_2<PremiumService> premiumServiceProvider, w7.a_2<MiscPrefs> settingsProvider) {
    this.contextProvider = contextProvider;
    this.premiumServiceProvider = premiumServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PremiumRepositoryFactory create(w7.a_2<Context> contextProvider,
      w7.a_2<PremiumService> premiumServiceProvider, w7.a_2<MiscPrefs> settingsProvider) {
    return new PremiumRepositoryFactory(contextProvider, premiumServiceProvider, settingsProvider);
  }

  public static PremiumRepository newInstance(Context context, PremiumService premiumService,
      MiscPrefs settings) {
    return new PremiumRepository(context, premiumService, settings);
  }

  @Override
  public PremiumRepository get() {
    return newInstance(contextProvider.get(), premiumServiceProvider.get(), settingsProvider.get());
  }
}
