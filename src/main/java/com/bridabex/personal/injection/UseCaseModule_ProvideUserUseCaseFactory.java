/*
 * Supplies UserUseCases to a Dagger graph by delegating to UseCaseModule.provideUserUseCase. Each
 * get() pulls a UserRepository and an AuthorizationRepository from their providers and passes them
 * with the module to the static provideUserUseCase. That method rejects a null result. Nothing is
 * cached here, so every get() asks the module again.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.AuthorizationRepository;
import com.bridabex.personal.domain.repositories.UserRepository;
import com.bridabex.personal.domain.usecases.UserUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideUserUseCaseFactory implements Factory<UserUseCases> {
  private final UseCaseModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public UseCaseModule_ProvideUserUseCaseFactory(
      UseCaseModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public UserUseCases get() {
    // Providers are queried at call time, user repository first, rather than at construction, so
    // the repositories are resolved only when use cases are actually requested.
    return provideUserUseCase(module, userRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideUserUseCaseFactory create(
      UseCaseModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new UseCaseModule_ProvideUserUseCaseFactory(module, userRepositoryProvider, authorizationRepositoryProvider);
  }

  public static UserUseCases provideUserUseCase(UseCaseModule module,
      UserRepository userRepository, AuthorizationRepository authorizationRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null UserUseCases never reaches callers.
    return Preconditions.checkNotNull(module.provideUserUseCase(userRepository, authorizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
