/*
 * Creates SignUpPresenter objects for the injection graph. get() pulls a Context and an
 * AccountRepository from their providers on every call and passes both to newInstance. The static
 * create and newInstance methods let callers build the factory, or a presenter, without going
 * through a constructor that is visible only inside the package.
 */
package ru.prideren.englishwords.account;

import android.content.Context;

import dagger.internal.Factory;

import ru.prideren.data.repository.AccountRepository;

import javax.inject.Provider;

public final class SignUpPresenterFactory implements Factory<SignUpPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountRepository> repositoryProvider;

  public SignUpPresenterFactory(Provider<Context> contextProvider,
      Provider<AccountRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Both providers are queried on each call, in constructor-argument order.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SignUpPresenterFactory create(Provider<Context> contextProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new SignUpPresenterFactory(contextProvider, repositoryProvider);
  }

  public static SignUpPresenter newInstance(Context context, AccountRepository repository) {
    return new SignUpPresenter(context, repository);
  }
}
