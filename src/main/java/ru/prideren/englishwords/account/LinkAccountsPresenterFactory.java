package ru.prideren.englishwords.account;

import ru.prideren.data.repository.AccountRepository;

/**
 * Builds LinkAccountsPresenter from a provided repository on each get().
 */
public final class LinkAccountsPresenterFactory implements l6.d_2<LinkAccountsPresenter> {
  private final w7.a_2<AccountRepository> repositoryProvider;

  public LinkAccountsPresenterFactory(w7.a_2<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LinkAccountsPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static LinkAccountsPresenterFactory create(
      w7.a_2<AccountRepository> repositoryProvider) {
    return new LinkAccountsPresenterFactory(repositoryProvider);
  }

  public static LinkAccountsPresenter newInstance(AccountRepository repository) {
    return new LinkAccountsPresenter(repository);
  }
}
