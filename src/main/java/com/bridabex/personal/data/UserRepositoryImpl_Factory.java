/*
 * Dagger factory for UserRepositoryImpl, built from a local mutable user data source and a remote
 * updatable one. get asks both stored providers for an instance and passes them to newInstance,
 * local first.
 */
package com.bridabex.personal.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<MutableUserDataSource> localUserDataSourceProvider;

  private final Provider<UpdatableUserDataSource> remoteUserDataSourceProvider;

  public UserRepositoryImpl_Factory(
      Provider<MutableUserDataSource> localUserDataSourceProvider,
      Provider<UpdatableUserDataSource> remoteUserDataSourceProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.remoteUserDataSourceProvider = remoteUserDataSourceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Every call builds a new repository; whether the data sources are shared depends on their
    // providers.
    return newInstance(localUserDataSourceProvider.get(), remoteUserDataSourceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<MutableUserDataSource> localUserDataSourceProvider,
      Provider<UpdatableUserDataSource> remoteUserDataSourceProvider) {
    return new UserRepositoryImpl_Factory(localUserDataSourceProvider, remoteUserDataSourceProvider);
  }

  public static UserRepositoryImpl newInstance(
      MutableUserDataSource localUserDataSource, UpdatableUserDataSource remoteUserDataSource) {
    return new UserRepositoryImpl(localUserDataSource, remoteUserDataSource);
  }
}
