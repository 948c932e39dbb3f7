/*
 * Supplies a DataManager by passing a CacheHelper from its provider to
 * RepositoryModule.provideDataManager on every get(), rejecting a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.DataManager;
import com.bridabex.personal.data.cache.CacheHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final RepositoryModule module;

  private final Provider<CacheHelper> cacheHelperProvider;

  public RepositoryModule_ProvideDataManagerFactory(RepositoryModule module,
      Provider<CacheHelper> cacheHelperProvider) {
    this.module = module;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  @Override
  public DataManager get() {
    // A new CacheHelper is requested and the module is invoked again on each call; this class
    // keeps no result.
    return provideDataManager(module, cacheHelperProvider.get());
  }

  public static RepositoryModule_ProvideDataManagerFactory create(RepositoryModule module,
      Provider<CacheHelper> cacheHelperProvider) {
    return new RepositoryModule_ProvideDataManagerFactory(module, cacheHelperProvider);
  }

  public static DataManager provideDataManager(RepositoryModule module, CacheHelper cacheHelper) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDataManager(cacheHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
