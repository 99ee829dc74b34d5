/*
 * Dagger factory for the presenter: each get call takes a repository from the provider and builds
 * a new presenter. The static newInstance lets code outside the package reach the package-private
 * constructor.
 */
package ru.prideren.englishwords.selectcategories;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.prideren.data.repository.CategoryRepository;

public final class SelectCategoriesPresenter_Factory implements Factory<SelectCategoriesPresenter> {
  private final Provider<CategoryRepository> repositoryProvider;

  public SelectCategoriesPresenter_Factory(Provider<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SelectCategoriesPresenter_Factory create(
      Provider<CategoryRepository> repositoryProvider) {
    return new SelectCategoriesPresenter_Factory(repositoryProvider);
  }

  public static SelectCategoriesPresenter newInstance(CategoryRepository repository) {
    return new SelectCategoriesPresenter(repository);
  }

  @Override
  public SelectCategoriesPresenter get() {
    return newInstance(repositoryProvider.get());
  }
}
