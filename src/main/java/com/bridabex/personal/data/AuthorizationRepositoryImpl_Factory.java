/*
 * Dagger factory for AuthorizationRepositoryImpl. It holds five providers: login info,
 * authorization data source, authorization manager, data manager and a device type string. get
 * pulls one value from each provider and passes them to newInstance, which calls the constructor
 * in that same order.
 */
package com.bridabex.personal.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationRepositoryImpl_Factory implements Factory<AuthorizationRepositoryImpl> {
  private final Provider<LoginInfoDataSource> loginInfoDataSourceProvider;

  private final Provider<AuthorizationDataSource> authorizationDataSourceProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Bound as a plain String, so its value comes from whatever String binding the graph supplies.
   */
  private final Provider<String> deviceTypeProvider;

  public AuthorizationRepositoryImpl_Factory(
      Provider<LoginInfoDataSource> loginInfoDataSourceProvider,
      Provider<AuthorizationDataSource> authorizationDataSourceProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<String> deviceTypeProvider) {
    this.loginInfoDataSourceProvider = loginInfoDataSourceProvider;
    this.authorizationDataSourceProvider = authorizationDataSourceProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.deviceTypeProvider = deviceTypeProvider;
  }

  @Override
  public AuthorizationRepositoryImpl get() {
    // Every call asks all five providers again and returns a new repository.
    return newInstance(loginInfoDataSourceProvider.get(), authorizationDataSourceProvider.get(), authorizationManagerProvider.get(), dataManagerProvider.get(), deviceTypeProvider.get());
  }

  public static AuthorizationRepositoryImpl_Factory create(
      Provider<LoginInfoDataSource> loginInfoDataSourceProvider,
      Provider<AuthorizationDataSource> authorizationDataSourceProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<String> deviceTypeProvider) {
    return new AuthorizationRepositoryImpl_Factory(loginInfoDataSourceProvider, authorizationDataSourceProvider, authorizationManagerProvider, dataManagerProvider, deviceTypeProvider);
  }

  /**
   * Constructs the repository straight from ready values, skipping the providers. Its argument
   * order must match the constructor's.
   */
  public static AuthorizationRepositoryImpl newInstance(
      LoginInfoDataSource loginInfoDataSource,
      AuthorizationDataSource authorizationDataSource,
      AuthorizationManager authorizationManager, DataManager dataManager, String deviceType) {
    return new AuthorizationRepositoryImpl(loginInfoDataSource, authorizationDataSource, authorizationManager, dataManager, deviceType);
  }
}
