/*
 * Supplies a MutableUserDataSource from a UserDao and a CoroutineDispatchProvider, the same two
 * input types the LocalUserDataSource factory takes. On each call, get() resolves both providers
 * and passes the results to the static provideMutableUserDataSource. That method calls the module
 * and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.MutableUserDataSource;
import com.bridabex.personal.data.cache.room.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideMutableUserDataSourceFactory implements Factory<MutableUserDataSource> {
  private final LocalDataModule module;

  /**
   * Each get() asks this provider again, and whether it returns the same DAO depends on how the
   * provider is bound.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalDataModule_ProvideMutableUserDataSourceFactory(LocalDataModule module,
      Provider<UserDao> userDaoProvider, Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public MutableUserDataSource get() {
    // The DAO is resolved before the dispatcher because Java evaluates arguments left to right.
    return provideMutableUserDataSource(module, userDaoProvider.get(), dispatchProvider.get());
  }

  public static LocalDataModule_ProvideMutableUserDataSourceFactory create(LocalDataModule module,
      Provider<UserDao> userDaoProvider, Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalDataModule_ProvideMutableUserDataSourceFactory(module, userDaoProvider, dispatchProvider);
  }

  public static MutableUserDataSource provideMutableUserDataSource(LocalDataModule instance,
      UserDao userDao, CoroutineDispatchProvider dispatchProvider) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideMutableUserDataSource(userDao, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
