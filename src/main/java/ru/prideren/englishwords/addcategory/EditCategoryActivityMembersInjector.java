/*
 * Sets the analytics field on an existing EditCategoryActivity instance.
 */
package ru.prideren.englishwords.addcategory;

import app.analytics.Analytics;


public final class EditCategoryActivityMembersInjector {

  public static void injectPresenter(EditCategoryActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
