/*
 * Produces LocalSubscriptionDataSource for Dagger from a SubscriptionDao provider and a coroutine
 * dispatch provider. Both stay unresolved until get() pulls one value from each and hands them to
 * newInstance().
 */
package com.bridabex.personal.data.cache;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.room.SubscriptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSubscriptionDataSource_Factory implements Factory<LocalSubscriptionDataSource> {
  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalSubscriptionDataSource_Factory(Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalSubscriptionDataSource get() {
    // The DAO provider is queried before the dispatch provider, and each call returns a new data
    // source rather than a cached one.
    return newInstance(subscriptionDaoProvider.get(), dispatchProvider.get());
  }

  /**
   * Equivalent to the public constructor; offers a static entry point that takes providers.
   */
  public static LocalSubscriptionDataSource_Factory create(
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalSubscriptionDataSource_Factory(subscriptionDaoProvider, dispatchProvider);
  }

  public static LocalSubscriptionDataSource newInstance(SubscriptionDao subscriptionDao,
      CoroutineDispatchProvider dispatchProvider) {
    return new LocalSubscriptionDataSource(subscriptionDao, dispatchProvider);
  }
}
