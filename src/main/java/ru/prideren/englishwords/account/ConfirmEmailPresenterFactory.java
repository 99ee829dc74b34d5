package ru.prideren.englishwords.account;

import ru.prideren.data.repository.AccountRepository;

/**
 * Builds ConfirmEmailPresenter, taking a new repository from the provider on each get().
 */
public final class ConfirmEmailPresenterFactory implements l6.d_2<ConfirmEmailPresenter> {
  private final w7.a_2<AccountRepository> repositoryProvider;

  public ConfirmEmailPresenterFactory(w7.a_2<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmEmailPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConfirmEmailPresenterFactory create(
      w7.a_2<AccountRepository> repositoryProvider) {
    return new ConfirmEmailPresenterFactory(repositoryProvider);
  }

  public static ConfirmEmailPresenter newInstance(AccountRepository repository) {
    return new ConfirmEmailPresenter(repository);
  }
}
