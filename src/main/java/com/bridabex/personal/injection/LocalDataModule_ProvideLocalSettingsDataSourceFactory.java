/*
 * Supplies a LocalSettingsDataSource built by LocalDataModule.provideLocalSettingsDataSource from
 * LocalApplicationPreferences. The get() path resolves the preferences provider and hands off to
 * the static helper. That helper can also be called on its own and performs the only null check.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalApplicationPreferences;
import com.bridabex.personal.data.cache.LocalSettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalSettingsDataSourceFactory implements Factory<LocalSettingsDataSource> {
  private final LocalDataModule module;

  /**
   * Kept as a Provider so the preferences are requested only when get() builds a settings source,
   * not when the factory is created.
   */
  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalDataModule_ProvideLocalSettingsDataSourceFactory(LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.module = module;
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public LocalSettingsDataSource get() {
    return provideLocalSettingsDataSource(module, localApplicationPreferencesProvider.get());
  }

  public static LocalDataModule_ProvideLocalSettingsDataSourceFactory create(
      LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalDataModule_ProvideLocalSettingsDataSourceFactory(module, localApplicationPreferencesProvider);
  }

  public static LocalSettingsDataSource provideLocalSettingsDataSource(LocalDataModule module,
      LocalApplicationPreferences localApplicationPreferences) {
    // A null from the module shows up here as a NullPointerException instead of at first use.
    return Preconditions.checkNotNull(module.provideLocalSettingsDataSource(localApplicationPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
