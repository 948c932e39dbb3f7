/*
 * Builds a ResourceLocationRepository from a local data source, a remote data source and a
 * ResourceLocationComparatorImpl. The module and three providers are stored at construction. Each
 * get() takes one value from each provider and passes them, in that order, through the static
 * provideResourceLocationRepository to RepositoryModule.provideResourceLocationRepository. The
 * static method can also be called directly with ready values, and it refuses a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalResourceLocationDataSource;
import com.bridabex.personal.data.remote.RemoteResourceLocationDataSource;
import com.bridabex.personal.data.remote.ResourceLocationComparatorImpl;
import com.bridabex.personal.domain.repositories.ResourceLocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideResourceLocationRepositoryFactory implements Factory<ResourceLocationRepository> {
  private final RepositoryModule module;

  private final Provider<LocalResourceLocationDataSource> localResourceLocationDataSourceProvider;

  private final Provider<RemoteResourceLocationDataSource> remoteResourceLocationDataSourceProvider;

  /**
   * Provider of the concrete comparator class, not an interface type; the module receives that
   * exact type.
   */
  private final Provider<ResourceLocationComparatorImpl> resourceLocationComparatorProvider;

  public RepositoryModule_ProvideResourceLocationRepositoryFactory(RepositoryModule module,
      Provider<LocalResourceLocationDataSource> localResourceLocationDataSourceProvider,
      Provider<RemoteResourceLocationDataSource> remoteResourceLocationDataSourceProvider,
      Provider<ResourceLocationComparatorImpl> resourceLocationComparatorProvider) {
    this.module = module;
    this.localResourceLocationDataSourceProvider = localResourceLocationDataSourceProvider;
    this.remoteResourceLocationDataSourceProvider = remoteResourceLocationDataSourceProvider;
    this.resourceLocationComparatorProvider = resourceLocationComparatorProvider;
  }

  @Override
  public ResourceLocationRepository get() {
    // All three providers are queried on each call, local first, then remote, then the comparator,
    // and the module runs each time. If a provider throws, the ones after it and the module are
    // not reached.
    return provideResourceLocationRepository(module, localResourceLocationDataSourceProvider.get(), remoteResourceLocationDataSourceProvider.get(), resourceLocationComparatorProvider.get());
  }

  public static RepositoryModule_ProvideResourceLocationRepositoryFactory create(
      RepositoryModule module,
      Provider<LocalResourceLocationDataSource> localResourceLocationDataSourceProvider,
      Provider<RemoteResourceLocationDataSource> remoteResourceLocationDataSourceProvider,
      Provider<ResourceLocationComparatorImpl> resourceLocationComparatorProvider) {
    // Gives the same result as calling the public constructor with these arguments.
    return new RepositoryModule_ProvideResourceLocationRepositoryFactory(module, localResourceLocationDataSourceProvider, remoteResourceLocationDataSourceProvider, resourceLocationComparatorProvider);
  }

  public static ResourceLocationRepository provideResourceLocationRepository(
      RepositoryModule module,
      LocalResourceLocationDataSource localResourceLocationDataSource,
      RemoteResourceLocationDataSource remoteResourceLocationDataSource,
      ResourceLocationComparatorImpl resourceLocationComparator) {
    // Arguments reach the module unchanged; if it returns null, a NullPointerException with this
    // message is thrown instead.
    return Preconditions.checkNotNull(module.provideResourceLocationRepository(localResourceLocationDataSource, remoteResourceLocationDataSource, resourceLocationComparator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
