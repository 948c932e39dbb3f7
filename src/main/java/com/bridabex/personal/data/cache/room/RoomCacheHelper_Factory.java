/*
 * Supplies RoomCacheHelper instances to dependency injection from an ApplicationDatabase provider
 * and a CoroutineDispatchProvider provider. Each get call asks both providers for a value, in
 * constructor order, and builds a new helper, so whether the database or dispatcher is shared is
 * decided by those providers. create wraps the providers, while newInstance calls the constructor
 * directly with values already in hand.
 */
package com.bridabex.personal.data.cache.room;

import com.bridabex.personal.common.CoroutineDispatchProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomCacheHelper_Factory implements Factory<RoomCacheHelper> {
  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RoomCacheHelper_Factory(Provider<ApplicationDatabase> applicationDatabaseProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.applicationDatabaseProvider = applicationDatabaseProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RoomCacheHelper get() {
    return newInstance(applicationDatabaseProvider.get(), dispatchProvider.get());
  }

  public static RoomCacheHelper_Factory create(
      Provider<ApplicationDatabase> applicationDatabaseProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RoomCacheHelper_Factory(applicationDatabaseProvider, dispatchProvider);
  }

  public static RoomCacheHelper newInstance(ApplicationDatabase applicationDatabase,
      CoroutineDispatchProvider dispatchProvider) {
    return new RoomCacheHelper(applicationDatabase, dispatchProvider);
  }
}
