/*
 * Produces a LocalDeviceDataSource backed by LocalApplicationPreferences. get() obtains the
 * preferences from its provider and then delegates to
 * LocalDataModule.provideLocalDeviceDataSource. The static helper is the single place the null
 * check happens, for both paths.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalApplicationPreferences;
import com.bridabex.personal.data.cache.LocalDeviceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalDeviceDataSourceFactory implements Factory<LocalDeviceDataSource> {
  private final LocalDataModule module;

  /**
   * The only dependency: the device data source is built from preferences alone, with no DAO or
   * dispatcher involved.
   */
  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalDataModule_ProvideLocalDeviceDataSourceFactory(LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.module = module;
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public LocalDeviceDataSource get() {
    return provideLocalDeviceDataSource(module, localApplicationPreferencesProvider.get());
  }

  public static LocalDataModule_ProvideLocalDeviceDataSourceFactory create(LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalDataModule_ProvideLocalDeviceDataSourceFactory(module, localApplicationPreferencesProvider);
  }

  /**
   * Receives the same LocalApplicationPreferences that get() resolved. A null return from the
   * module raises NullPointerException with the message shown.
   */
  public static LocalDeviceDataSource provideLocalDeviceDataSource(LocalDataModule module,
      LocalApplicationPreferences preferences) {
    return Preconditions.checkNotNull(module.provideLocalDeviceDataSource(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
