/*
 * Builds ConfirmEmailPresenter instances for dependency injection. get() pulls a repository from
 * the provider and constructs a new presenter on every call. create and newInstance let generated
 * components build either the factory or the presenter directly.
 */
package ru.prideren.englishwords.account;

import ru.prideren.data.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmEmailPresenterFactory implements Factory<ConfirmEmailPresenter> {
  private final Provider<AccountRepository> repositoryProvider;

  public ConfirmEmailPresenterFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmEmailPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConfirmEmailPresenterFactory create(
      Provider<AccountRepository> repositoryProvider) {
    return new ConfirmEmailPresenterFactory(repositoryProvider);
  }

  /**
   * This class shares the presenter's package, which lets it reach the package-private
   * constructor.
   */
  public static ConfirmEmailPresenter newInstance(AccountRepository repository) {
    return new ConfirmEmailPresenter(repository);
  }
}
