/*
 * Supplies a SettingsRepository by passing a LocalSettingsDataSource from its provider to
 * RepositoryModule.provideSettingsRepository. get() feeds fresh provider output to the static
 * provideSettingsRepository, which rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalSettingsDataSource;
import com.bridabex.personal.domain.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final RepositoryModule module;

  private final Provider<LocalSettingsDataSource> localSettingsDataSourceProvider;

  public RepositoryModule_ProvideSettingsRepositoryFactory(RepositoryModule module,
      Provider<LocalSettingsDataSource> localSettingsDataSourceProvider) {
    this.module = module;
    this.localSettingsDataSourceProvider = localSettingsDataSourceProvider;
  }

  @Override
  public SettingsRepository get() {
    // The provider and the module are both invoked on every call; this class stores no result
    // between calls.
    return provideSettingsRepository(module, localSettingsDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSettingsRepositoryFactory create(RepositoryModule module,
      Provider<LocalSettingsDataSource> localSettingsDataSourceProvider) {
    return new RepositoryModule_ProvideSettingsRepositoryFactory(module, localSettingsDataSourceProvider);
  }

  public static SettingsRepository provideSettingsRepository(RepositoryModule module,
      LocalSettingsDataSource localSettingsDataSource) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSettingsRepository(localSettingsDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
