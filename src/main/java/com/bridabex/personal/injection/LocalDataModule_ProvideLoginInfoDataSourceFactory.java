/*
 * Builds a LoginInfoDataSource from LocalApplicationPreferences through the module. On each call,
 * get() takes the preferences from their provider and forwards them to the static
 * provideLoginInfoDataSource. That static method calls the module and rejects a null result, and
 * callers that already hold the preferences can call it directly.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.LoginInfoDataSource;
import com.bridabex.personal.data.cache.LocalApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLoginInfoDataSourceFactory implements Factory<LoginInfoDataSource> {
  private final LocalDataModule module;

  /**
   * Queried each time get() runs, because the factory stores only the provider and not the
   * preferences it yields.
   */
  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalDataModule_ProvideLoginInfoDataSourceFactory(LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.module = module;
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public LoginInfoDataSource get() {
    return provideLoginInfoDataSource(module, localApplicationPreferencesProvider.get());
  }

  public static LocalDataModule_ProvideLoginInfoDataSourceFactory create(LocalDataModule module,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalDataModule_ProvideLoginInfoDataSourceFactory(module, localApplicationPreferencesProvider);
  }

  public static LoginInfoDataSource provideLoginInfoDataSource(LocalDataModule instance,
      LocalApplicationPreferences localApplicationPreferences) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the injected field.
    return Preconditions.checkNotNull(instance.provideLoginInfoDataSource(localApplicationPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
