/*
 * Builds LinkAccountsPresenter instances for dependency injection. get() pulls a repository from
 * the provider and constructs a new presenter on every call. create and newInstance let generated
 * components build either the factory or the presenter directly.
 */
package ru.prideren.englishwords.account;

import ru.prideren.data.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkAccountsPresenterFactory implements Factory<LinkAccountsPresenter> {
  private final Provider<AccountRepository> repositoryProvider;

  public LinkAccountsPresenterFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LinkAccountsPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static LinkAccountsPresenterFactory create(
      Provider<AccountRepository> repositoryProvider) {
    return new LinkAccountsPresenterFactory(repositoryProvider);
  }

  public static LinkAccountsPresenter newInstance(AccountRepository repository) {
    return new LinkAccountsPresenter(repository);
  }
}
