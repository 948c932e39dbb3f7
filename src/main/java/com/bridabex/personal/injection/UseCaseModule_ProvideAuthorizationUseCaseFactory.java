/*
 * Supplies AuthorizationUseCases from an AuthorizationRepository via
 * UseCaseModule.provideAuthorizationUseCase. The repository Provider is held unresolved until
 * get(), which fetches it and delegates to the static provideAuthorizationUseCase. That static
 * method rejects a null result from the module.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.AuthorizationRepository;
import com.bridabex.personal.domain.usecases.AuthorizationUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideAuthorizationUseCaseFactory implements Factory<AuthorizationUseCases> {
  private final UseCaseModule module;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public UseCaseModule_ProvideAuthorizationUseCaseFactory(UseCaseModule module,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public AuthorizationUseCases get() {
    // Resolution happens on every call, with no caching in this factory, so two get() calls invoke
    // the module method twice.
    return provideAuthorizationUseCase(module, authorizationRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideAuthorizationUseCaseFactory create(UseCaseModule module,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new UseCaseModule_ProvideAuthorizationUseCaseFactory(module, authorizationRepositoryProvider);
  }

  /**
   * Callers holding an AuthorizationRepository already can call this directly; the null check
   * still applies.
   */
  public static AuthorizationUseCases provideAuthorizationUseCase(UseCaseModule instance,
      AuthorizationRepository authorizationRepository) {
    return Preconditions.checkNotNull(instance.provideAuthorizationUseCase(authorizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
