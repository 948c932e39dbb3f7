/*
 * Produces a LocalSubscriptionDataSource from a SubscriptionDao and a CoroutineDispatchProvider.
 * get() resolves the two providers in that order and passes them to
 * LocalDataModule.provideLocalSubscriptionDataSource through the static helper, which refuses a
 * null result. It has the same DAO-plus-dispatcher shape as the assessment and measurement
 * sources, but with a single DAO.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.LocalSubscriptionDataSource;
import com.bridabex.personal.data.cache.room.SubscriptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalSubscriptionDataSourceFactory implements Factory<LocalSubscriptionDataSource> {
  private final LocalDataModule module;

  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  /**
   * The cache helper and the assessment and measurement sources also take this
   * CoroutineDispatchProvider type.
   */
  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalDataModule_ProvideLocalSubscriptionDataSourceFactory(LocalDataModule module,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalSubscriptionDataSource get() {
    return provideLocalSubscriptionDataSource(module, subscriptionDaoProvider.get(), dispatchProvider.get());
  }

  public static LocalDataModule_ProvideLocalSubscriptionDataSourceFactory create(
      LocalDataModule module, Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalDataModule_ProvideLocalSubscriptionDataSourceFactory(module, subscriptionDaoProvider, dispatchProvider);
  }

  public static LocalSubscriptionDataSource provideLocalSubscriptionDataSource(
      LocalDataModule module, SubscriptionDao subscriptionDao,
      CoroutineDispatchProvider dispatchProvider) {
    // Both inputs go to the module unchanged; only the returned data source is null-checked.
    return Preconditions.checkNotNull(module.provideLocalSubscriptionDataSource(subscriptionDao, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
