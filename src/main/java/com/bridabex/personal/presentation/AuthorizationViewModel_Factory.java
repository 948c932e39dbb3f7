/*
 * Builds AuthorizationViewModel instances for Dagger from a provider of AuthorizationUseCases.
 * get() fetches the use cases and passes them to newInstance, which calls the constructor. Nothing
 * is cached, so each get() yields a new view model.
 */
package com.bridabex.personal.presentation;

import com.bridabex.personal.domain.usecases.AuthorizationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationViewModel_Factory implements Factory<AuthorizationViewModel> {
  private final Provider<AuthorizationUseCases> authorizationUseCasesProvider;

  public AuthorizationViewModel_Factory(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    this.authorizationUseCasesProvider = authorizationUseCasesProvider;
  }

  @Override
  public AuthorizationViewModel get() {
    // The provider is queried here, not in the constructor, so the use cases are resolved lazily
    // on each request.
    return newInstance(authorizationUseCasesProvider.get());
  }

  public static AuthorizationViewModel_Factory create(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    return new AuthorizationViewModel_Factory(authorizationUseCasesProvider);
  }

  public static AuthorizationViewModel newInstance(AuthorizationUseCases authorizationUseCases) {
    return new AuthorizationViewModel(authorizationUseCases);
  }
}
