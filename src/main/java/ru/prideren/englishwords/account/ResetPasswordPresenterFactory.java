/*
 * Builds ResetPasswordPresenter instances for dependency injection. get() pulls a repository from
 * the provider and constructs a new presenter on every call. create and newInstance let generated
 * components build either the factory or the presenter directly.
 */
package ru.prideren.englishwords.account;

import ru.prideren.data.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final Provider<AccountRepository> repositoryProvider;

  public ResetPasswordPresenterFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResetPasswordPresenterFactory create(
      Provider<AccountRepository> repositoryProvider) {
    return new ResetPasswordPresenterFactory(repositoryProvider);
  }

  public static ResetPasswordPresenter newInstance(AccountRepository repository) {
    return new ResetPasswordPresenter(repository);
  }
}
