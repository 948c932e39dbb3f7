/*
 * Produces LocalUserDataSource for Dagger by pairing a UserDao provider with a coroutine dispatch
 * provider; the constructor and create() just store them, and get() resolves both and calls
 * newInstance().
 */
package com.bridabex.personal.data.cache;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.room.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalUserDataSource_Factory implements Factory<LocalUserDataSource> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalUserDataSource_Factory(Provider<UserDao> userDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.userDaoProvider = userDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalUserDataSource get() {
    // No caching happens here: every call resolves both providers again and returns a separate
    // data source instance.
    return newInstance(userDaoProvider.get(), dispatchProvider.get());
  }

  public static LocalUserDataSource_Factory create(Provider<UserDao> userDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalUserDataSource_Factory(userDaoProvider, dispatchProvider);
  }

  /**
   * Bypasses providers for callers that already have the dependencies.
   */
  public static LocalUserDataSource newInstance(UserDao userDao,
      CoroutineDispatchProvider dispatchProvider) {
    return new LocalUserDataSource(userDao, dispatchProvider);
  }
}
