/*
 * Builds a CacheHelper from two dependencies, the ApplicationDatabase and a
 * CoroutineDispatchProvider. Each is held as a Provider and resolved only when get() runs. The
 * resolved values go to LocalDataModule.provideCacheHelper through the static helper, which also
 * serves callers that already hold both objects.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.CacheHelper;
import com.bridabex.personal.data.cache.room.ApplicationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideCacheHelperFactory implements Factory<CacheHelper> {
  private final LocalDataModule module;

  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalDataModule_ProvideCacheHelperFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public CacheHelper get() {
    // Java evaluates arguments left to right, so the database provider is asked before the
    // dispatcher provider. If the first one throws, the second never runs and no CacheHelper is
    // built.
    return provideCacheHelper(module, applicationDatabaseProvider.get(), dispatchProvider.get());
  }

  public static LocalDataModule_ProvideCacheHelperFactory create(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalDataModule_ProvideCacheHelperFactory(module, applicationDatabaseProvider, dispatchProvider);
  }

  public static CacheHelper provideCacheHelper(LocalDataModule module,
      ApplicationDatabase applicationDatabase, CoroutineDispatchProvider dispatchProvider) {
    // A null from the module becomes an immediate NullPointerException.
    return Preconditions.checkNotNull(module.provideCacheHelper(applicationDatabase, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
