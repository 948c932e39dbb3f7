/*
 * Builds ActivationKeyLoginViewModel for Dagger from a provider of AuthorizationUseCases. get()
 * takes the use cases from the provider and hands them to newInstance, so every request gets a new
 * view model.
 */
package com.bridabex.personal.presentation.login;

import com.bridabex.personal.domain.usecases.AuthorizationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationKeyLoginViewModel_Factory implements Factory<ActivationKeyLoginViewModel> {
  private final Provider<AuthorizationUseCases> authorizationUseCasesProvider;

  public ActivationKeyLoginViewModel_Factory(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    this.authorizationUseCasesProvider = authorizationUseCasesProvider;
  }

  @Override
  public ActivationKeyLoginViewModel get() {
    // The provider is consulted here rather than when the factory is built, so the use cases are
    // resolved only when a view model is actually needed.
    return newInstance(authorizationUseCasesProvider.get());
  }

  public static ActivationKeyLoginViewModel_Factory create(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    return new ActivationKeyLoginViewModel_Factory(authorizationUseCasesProvider);
  }

  public static ActivationKeyLoginViewModel newInstance(
      AuthorizationUseCases authorizationUseCases) {
    return new ActivationKeyLoginViewModel(authorizationUseCases);
  }
}
