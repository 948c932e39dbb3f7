/*
 * Supplies LoginLocationsViewModel for Dagger, backed by a provider of ResourceLocationUseCases.
 * get() resolves the use cases and passes them to newInstance, which constructs a new view model
 * on every call.
 */
package com.bridabex.personal.presentation.login;

import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginLocationsViewModel_Factory implements Factory<LoginLocationsViewModel> {
  private final Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider;

  public LoginLocationsViewModel_Factory(
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    this.resourceLocationUseCasesProvider = resourceLocationUseCasesProvider;
  }

  @Override
  public LoginLocationsViewModel get() {
    return newInstance(resourceLocationUseCasesProvider.get());
  }

  public static LoginLocationsViewModel_Factory create(
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    // create wraps the provider without invoking it, so building the factory has no cost beyond
    // the allocation and triggers no dependency resolution.
    return new LoginLocationsViewModel_Factory(resourceLocationUseCasesProvider);
  }

  public static LoginLocationsViewModel newInstance(
      ResourceLocationUseCases resourceLocationUseCases) {
    return new LoginLocationsViewModel(resourceLocationUseCases);
  }
}
