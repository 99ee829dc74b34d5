package ru.prideren.englishwords.addcategory;

import td.Analytics;

import k6.MembersInjector;

/**
 * Sets the analytics field that EditCategoryActivity uses to log add events.
 */
public final class EditCategoryActivityMembersInjector implements MembersInjector<EditCategoryActivity> {

  public static void injectPresenter(EditCategoryActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
