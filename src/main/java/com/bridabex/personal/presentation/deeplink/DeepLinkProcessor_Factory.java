/*
 * Creates a DeepLinkProcessor for Dagger from a provider of ResourceLocationUseCases. get()
 * resolves the use cases from the provider and passes them to newInstance, yielding a new
 * processor on each call.
 */
package com.bridabex.personal.presentation.deeplink;

import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkProcessor_Factory implements Factory<DeepLinkProcessor> {
  private final Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider;

  public DeepLinkProcessor_Factory(
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    this.resourceLocationUseCasesProvider = resourceLocationUseCasesProvider;
  }

  @Override
  public DeepLinkProcessor get() {
    // Each call fetches the use cases anew from the provider, so a processor shares state with
    // another only if the provider returns the same object.
    return newInstance(resourceLocationUseCasesProvider.get());
  }

  public static DeepLinkProcessor_Factory create(
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    return new DeepLinkProcessor_Factory(resourceLocationUseCasesProvider);
  }

  public static DeepLinkProcessor newInstance(ResourceLocationUseCases resourceLocationUseCases) {
    return new DeepLinkProcessor(resourceLocationUseCases);
  }
}
