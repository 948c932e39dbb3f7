/*
 * Creates LocalLoginInfoDataSource objects for Dagger from a LocalApplicationPreferences provider;
 * create() and the constructor only keep the provider, and get() resolves it and delegates to
 * newInstance().
 */
package com.bridabex.personal.data.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalLoginInfoDataSource_Factory implements Factory<LocalLoginInfoDataSource> {
  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalLoginInfoDataSource_Factory(
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public LocalLoginInfoDataSource get() {
    return newInstance(localApplicationPreferencesProvider.get());
  }

  public static LocalLoginInfoDataSource_Factory create(
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalLoginInfoDataSource_Factory(localApplicationPreferencesProvider);
  }

  /**
   * The construction path used by get(); callers holding a preferences object can call it to skip
   * the provider entirely.
   */
  public static LocalLoginInfoDataSource newInstance(
      LocalApplicationPreferences localApplicationPreferences) {
    return new LocalLoginInfoDataSource(localApplicationPreferences);
  }
}
