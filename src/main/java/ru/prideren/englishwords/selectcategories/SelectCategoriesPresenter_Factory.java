package ru.prideren.englishwords.selectcategories;

import l6.d_2;

import ru.prideren.data.repository.CategoryRepository;

/**
 * Builds a presenter from the provider each time get is called, so each call returns a new
 * instance.
 */
public final class SelectCategoriesPresenter_Factory implements d_2<SelectCategoriesPresenter> {
  private final w7.a_2<CategoryRepository> repositoryProvider;

  public SelectCategoriesPresenter_Factory(w7.a_2<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SelectCategoriesPresenter_Factory create(
      w7.a_2<CategoryRepository> repositoryProvider) {
    return new SelectCategoriesPresenter_Factory(repositoryProvider);
  }

  public static SelectCategoriesPresenter newInstance(CategoryRepository repository) {
    return new SelectCategoriesPresenter(repository);
  }

  @Override
  public SelectCategoriesPresenter get() {
    // The repository is fetched from the provider on every call, not cached here.
    return newInstance(repositoryProvider.get());
  }
}
