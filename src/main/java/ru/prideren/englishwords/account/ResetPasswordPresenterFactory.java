package ru.prideren.englishwords.account;

import ru.prideren.data.repository.AccountRepository;

/**
 * Builds ResetPasswordPresenter from the provided repository each time get() is called.
 */
public final class ResetPasswordPresenterFactory implements l6.d_2<ResetPasswordPresenter> {
  private final w7.a_2<AccountRepository> repositoryProvider;

  public ResetPasswordPresenterFactory(w7.a_2<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResetPasswordPresenterFactory create(
      w7.a_2<AccountRepository> repositoryProvider) {
    return new ResetPasswordPresenterFactory(repositoryProvider);
  }

  public static ResetPasswordPresenter newInstance(AccountRepository repository) {
    return new ResetPasswordPresenter(repository);
  }
}
