/*
 * Orders AppLanguage values by passing them, together with the held Context, to
 * SortingUtils.compareEngines.
 */
package app.ui;

import android.content.Context;

import app.settings.options.AppLanguage;

import java.util.Comparator;

public final class ContextComparator implements Comparator {
  public final Context context;

  public ContextComparator(Context context) {
    this.context = context;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    // The raw Comparator casts both arguments, so any element that is not an AppLanguage throws
    // ClassCastException.
    return SortingUtils.compareEngines(context, (AppLanguage) obj, (AppLanguage) obj2);
  }
}
