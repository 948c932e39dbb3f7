/*
 * Supplies a UserRepository by resolving a MutableUserDataSource and an UpdatableUserDataSource
 * and passing both to RepositoryModule.provideUserRepository. get() resolves the two providers
 * afresh on every call. The static provideUserRepository rejects a null result from the module.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.MutableUserDataSource;
import com.bridabex.personal.data.UpdatableUserDataSource;
import com.bridabex.personal.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<MutableUserDataSource> localUserDataSourceProvider;

  private final Provider<UpdatableUserDataSource> remoteUserDataSourceProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<MutableUserDataSource> localUserDataSourceProvider,
      Provider<UpdatableUserDataSource> remoteUserDataSourceProvider) {
    this.module = module;
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.remoteUserDataSourceProvider = remoteUserDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // The MutableUserDataSource is resolved before the UpdatableUserDataSource because arguments
    // are evaluated left to right; if the first provider throws, the second is never asked.
    return provideUserRepository(module, localUserDataSourceProvider.get(), remoteUserDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<MutableUserDataSource> localUserDataSourceProvider,
      Provider<UpdatableUserDataSource> remoteUserDataSourceProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, localUserDataSourceProvider, remoteUserDataSourceProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance,
      MutableUserDataSource localUserDataSource,
      UpdatableUserDataSource remoteUserDataSource) {
    // checkNotNull turns a null return from the module into a NullPointerException with the quoted
    // message, rather than letting null reach callers.
    return Preconditions.checkNotNull(instance.provideUserRepository(localUserDataSource, remoteUserDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
