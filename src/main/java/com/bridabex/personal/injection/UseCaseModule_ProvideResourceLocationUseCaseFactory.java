/*
 * Supplies ResourceLocationUseCases by resolving a ResourceLocationRepository and passing it to
 * UseCaseModule.provideResourceLocationUseCase. The repository Provider is resolved inside get()
 * only, once per call, with no caching here. The static provideResourceLocationUseCase turns a
 * null module result into an exception.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.ResourceLocationRepository;
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideResourceLocationUseCaseFactory implements Factory<ResourceLocationUseCases> {
  private final UseCaseModule module;

  private final Provider<ResourceLocationRepository> resourceLocationRepositoryProvider;

  public UseCaseModule_ProvideResourceLocationUseCaseFactory(UseCaseModule module,
      Provider<ResourceLocationRepository> resourceLocationRepositoryProvider) {
    this.module = module;
    this.resourceLocationRepositoryProvider = resourceLocationRepositoryProvider;
  }

  @Override
  public ResourceLocationUseCases get() {
    // Each call resolves the Provider and calls the module again, so repeated get() calls do not
    // share a result through this factory.
    return provideResourceLocationUseCase(module, resourceLocationRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideResourceLocationUseCaseFactory create(UseCaseModule module,
      Provider<ResourceLocationRepository> resourceLocationRepositoryProvider) {
    return new UseCaseModule_ProvideResourceLocationUseCaseFactory(module, resourceLocationRepositoryProvider);
  }

  public static ResourceLocationUseCases provideResourceLocationUseCase(UseCaseModule instance,
      ResourceLocationRepository resourceLocationRepository) {
    // checkNotNull throws a NullPointerException with the quoted message when the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideResourceLocationUseCase(resourceLocationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
