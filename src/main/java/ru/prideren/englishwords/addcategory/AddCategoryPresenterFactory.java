/*
 * Creates AddCategoryPresenter objects for the injection graph. get() fetches a CategoryRepository
 * from the provider each time and builds the presenter through newInstance, which callers can also
 * use directly when they already hold a repository.
 */
package ru.prideren.englishwords.addcategory;

import dagger.internal.Factory;

import ru.prideren.data.repository.CategoryRepository;

import javax.inject.Provider;

public final class AddCategoryPresenterFactory implements Factory<AddCategoryPresenter> {
  private final Provider<CategoryRepository> repositoryProvider;

  public AddCategoryPresenterFactory(Provider<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCategoryPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddCategoryPresenterFactory create(
      Provider<CategoryRepository> repositoryProvider) {
    return new AddCategoryPresenterFactory(repositoryProvider);
  }

  public static AddCategoryPresenter newInstance(CategoryRepository repository) {
    return new AddCategoryPresenter(repository);
  }
}
