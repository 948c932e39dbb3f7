/*
 * Supplies a LocalUserDataSource by taking a UserDao and a CoroutineDispatchProvider from their
 * providers and passing them to the module's provideLocalUserDataSource. There are two routes to
 * the result: create followed by get, or the static provideLocalUserDataSource called with objects
 * the caller already holds. Both routes end in the same null-checked module call, so a null result
 * fails in the same way on either route.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.LocalUserDataSource;
import com.bridabex.personal.data.cache.room.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalUserDataSourceFactory implements Factory<LocalUserDataSource> {
  private final LocalDataModule module;

  /**
   * Asked again on every get() call, because the factory keeps the provider and not a resolved
   * DAO.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalDataModule_ProvideLocalUserDataSourceFactory(LocalDataModule module,
      Provider<UserDao> userDaoProvider, Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalUserDataSource get() {
    // Java evaluates arguments left to right, so the DAO is requested before the dispatcher. A new
    // module call runs on each get().
    return provideLocalUserDataSource(module, userDaoProvider.get(), dispatchProvider.get());
  }

  public static LocalDataModule_ProvideLocalUserDataSourceFactory create(LocalDataModule module,
      Provider<UserDao> userDaoProvider, Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalDataModule_ProvideLocalUserDataSourceFactory(module, userDaoProvider, dispatchProvider);
  }

  public static LocalUserDataSource provideLocalUserDataSource(LocalDataModule instance,
      UserDao userDao, CoroutineDispatchProvider dispatchProvider) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // no consumer ever receives null.
    return Preconditions.checkNotNull(instance.provideLocalUserDataSource(userDao, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
