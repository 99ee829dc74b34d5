/*
 * Assigns the activity's userSession field directly, which works only because that field is
 * package-visible.
 */
package ru.prideren.englishwords.report;

import app.prefs.AppSettings;

public final class ReportWordMistakeActivityMembersInjector {

  public static void injectUserSession(ReportWordMistakeActivity instance, AppSettings userSession) {
    instance.userSession = userSession;
  }
}
