/*
 * Creates LocalDeviceDataSource objects for Dagger from a single LocalApplicationPreferences
 * provider, which is stored at construction and only resolved inside get().
 */
package com.bridabex.personal.data.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDeviceDataSource_Factory implements Factory<LocalDeviceDataSource> {
  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalDeviceDataSource_Factory(
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public LocalDeviceDataSource get() {
    // Each call resolves the preferences provider again and builds a fresh data source; whether
    // instances share one preferences object depends on that provider.
    return newInstance(localApplicationPreferencesProvider.get());
  }

  public static LocalDeviceDataSource_Factory create(
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalDeviceDataSource_Factory(localApplicationPreferencesProvider);
  }

  public static LocalDeviceDataSource newInstance(
      LocalApplicationPreferences localApplicationPreferences) {
    return new LocalDeviceDataSource(localApplicationPreferences);
  }
}
