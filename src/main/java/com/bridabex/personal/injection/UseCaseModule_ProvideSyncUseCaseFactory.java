/*
 * Supplies SyncUseCases from an AuthorizationRepository and a SyncRepository via
 * UseCaseModule.provideSyncUseCase. Both Providers are held unresolved until get(). get() fetches
 * the authorization repository first, then the sync repository, and passes both to the static
 * provideSyncUseCase. That method calls the module and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.AuthorizationRepository;
import com.bridabex.personal.domain.repositories.SyncRepository;
import com.bridabex.personal.domain.usecases.SyncUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSyncUseCaseFactory implements Factory<SyncUseCases> {
  private final UseCaseModule module;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public UseCaseModule_ProvideSyncUseCaseFactory(UseCaseModule module,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.module = module;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SyncUseCases get() {
    // The authorization Provider is asked before the sync Provider; if it throws, the
    // SyncRepository and everything it needs are never resolved for this call.
    return provideSyncUseCase(module, authorizationRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideSyncUseCaseFactory create(UseCaseModule module,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new UseCaseModule_ProvideSyncUseCaseFactory(module, authorizationRepositoryProvider, syncRepositoryProvider);
  }

  /**
   * Direct entry point for callers that already hold both repositories; the order must match the
   * module's parameters.
   */
  public static SyncUseCases provideSyncUseCase(UseCaseModule instance,
      AuthorizationRepository authorizationRepository,
      SyncRepository syncRepository) {
    // checkNotNull throws a NullPointerException with the quoted message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideSyncUseCase(authorizationRepository, syncRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
