/*
 * Builds SignInPresenter objects for the dependency injection graph. get() reads an
 * AccountRepository from the provider on each call and hands it to newInstance, which code holding
 * a repository can call directly.
 */
package ru.prideren.englishwords.account;

import dagger.internal.Factory;

import ru.prideren.data.repository.AccountRepository;

import javax.inject.Provider;

public final class SignInPresenterFactory implements Factory<SignInPresenter> {
  private final Provider<AccountRepository> repositoryProvider;

  public SignInPresenterFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignInPresenter get() {
    // Each call asks the provider again, so the repository's scope decides whether presenters
    // share one.
    return newInstance(repositoryProvider.get());
  }

  public static SignInPresenterFactory create(Provider<AccountRepository> repositoryProvider) {
    return new SignInPresenterFactory(repositoryProvider);
  }

  public static SignInPresenter newInstance(AccountRepository repository) {
    return new SignInPresenter(repository);
  }
}
