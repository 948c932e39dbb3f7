/*
 * Builds a SubscriptionRepository from a local and a remote subscription data source. The module
 * and both providers are fixed at construction. Each get() draws one value from each provider and
 * routes them through the static provideSubscriptionRepository to
 * RepositoryModule.provideSubscriptionRepository. The static method can also be called directly
 * with ready values, and it rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalSubscriptionDataSource;
import com.bridabex.personal.data.remote.RemoteSubscriptionDataSource;
import com.bridabex.personal.domain.repositories.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final RepositoryModule module;

  private final Provider<LocalSubscriptionDataSource> localSubscriptionDataSourceProvider;

  private final Provider<RemoteSubscriptionDataSource> remoteSubscriptionDataSourceProvider;

  public RepositoryModule_ProvideSubscriptionRepositoryFactory(RepositoryModule module,
      Provider<LocalSubscriptionDataSource> localSubscriptionDataSourceProvider,
      Provider<RemoteSubscriptionDataSource> remoteSubscriptionDataSourceProvider) {
    this.module = module;
    this.localSubscriptionDataSourceProvider = localSubscriptionDataSourceProvider;
    this.remoteSubscriptionDataSourceProvider = remoteSubscriptionDataSourceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // No instance is kept, so each call queries both providers again, local before remote, and
    // calls the module again. If the local provider throws, the remote one is never asked.
    return provideSubscriptionRepository(module, localSubscriptionDataSourceProvider.get(), remoteSubscriptionDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSubscriptionRepositoryFactory create(
      RepositoryModule module,
      Provider<LocalSubscriptionDataSource> localSubscriptionDataSourceProvider,
      Provider<RemoteSubscriptionDataSource> remoteSubscriptionDataSourceProvider) {
    return new RepositoryModule_ProvideSubscriptionRepositoryFactory(module, localSubscriptionDataSourceProvider, remoteSubscriptionDataSourceProvider);
  }

  public static SubscriptionRepository provideSubscriptionRepository(RepositoryModule module,
      LocalSubscriptionDataSource localSubscriptionDataSource,
      RemoteSubscriptionDataSource remoteSubscriptionDataSource) {
    // The two sources reach the module in the order received; a null return becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSubscriptionRepository(localSubscriptionDataSource, remoteSubscriptionDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
