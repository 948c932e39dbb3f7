/*
 * Builds LoginViewModel for Dagger from a provider of AuthorizationUseCases. get() resolves the
 * use cases and passes them to newInstance, so each call returns a distinct view model.
 */
package com.bridabex.personal.presentation.login;

import com.bridabex.personal.domain.usecases.AuthorizationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthorizationUseCases> authorizationUseCasesProvider;

  public LoginViewModel_Factory(Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    this.authorizationUseCasesProvider = authorizationUseCasesProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authorizationUseCasesProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    return new LoginViewModel_Factory(authorizationUseCasesProvider);
  }

  /**
   * Constructs the view model straight from resolved use cases, bypassing the provider, so a
   * caller can supply its own AuthorizationUseCases.
   */
  public static LoginViewModel newInstance(AuthorizationUseCases authorizationUseCases) {
    return new LoginViewModel(authorizationUseCases);
  }
}
