/*
 * Creates a LocalResourceLocationDataSource from LocalApplicationPreferences by way of
 * LocalDataModule.provideLocalResourceLocationDataSource. get() resolves the preferences first.
 * The static helper then builds the source and fails at once if the module returns null.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalApplicationPreferences;
import com.bridabex.personal.data.cache.LocalResourceLocationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalResourceLocationDataSourceFactory implements Factory<LocalResourceLocationDataSource> {
  private final LocalDataModule module;

  /**
   * The device and settings data sources take this same preferences type, so all three read
   * through one preferences abstraction.
   */
  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalDataModule_ProvideLocalResourceLocationDataSourceFactory(LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.module = module;
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public LocalResourceLocationDataSource get() {
    return provideLocalResourceLocationDataSource(module, localApplicationPreferencesProvider.get());
  }

  public static LocalDataModule_ProvideLocalResourceLocationDataSourceFactory create(
      LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalDataModule_ProvideLocalResourceLocationDataSourceFactory(module, localApplicationPreferencesProvider);
  }

  public static LocalResourceLocationDataSource provideLocalResourceLocationDataSource(
      LocalDataModule module, LocalApplicationPreferences localApplicationPreferences) {
    // The non-null check applies to the module's result. The preferences argument is passed to the
    // module without any check.
    return Preconditions.checkNotNull(module.provideLocalResourceLocationDataSource(localApplicationPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
