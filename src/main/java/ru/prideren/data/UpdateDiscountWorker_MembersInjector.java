/*
 * Static setters that assign a repository and a preferences object straight into an
 * UpdateDiscountWorker's package-visible fields, one setter per field, with no checks.
 */
package ru.prideren.data;


import app.prefs.MiscPrefs;

import ru.prideren.data.repository.PremiumRepository;

public final class UpdateDiscountWorker_MembersInjector {

  public static void injectRepository(UpdateDiscountWorker instance, PremiumRepository repository) {
    instance.repository = repository;
  }

  public static void injectPreferences(UpdateDiscountWorker instance, MiscPrefs preferences) {
    instance.preferences = preferences;
  }
}
