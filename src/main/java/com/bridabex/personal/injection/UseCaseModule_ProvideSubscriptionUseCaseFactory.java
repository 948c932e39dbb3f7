/*
 * Supplies SubscriptionUseCases from a SubscriptionRepository and an AuthorizationRepository via
 * UseCaseModule.provideSubscriptionUseCase. Both Providers are stored unresolved and fetched only
 * inside get(). get() resolves the subscription repository first, then the authorization
 * repository, and delegates to the static provideSubscriptionUseCase. That method calls the module
 * and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.AuthorizationRepository;
import com.bridabex.personal.domain.repositories.SubscriptionRepository;
import com.bridabex.personal.domain.usecases.SubscriptionUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSubscriptionUseCaseFactory implements Factory<SubscriptionUseCases> {
  private final UseCaseModule module;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public UseCaseModule_ProvideSubscriptionUseCaseFactory(UseCaseModule module,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public SubscriptionUseCases get() {
    // Left-to-right evaluation means the subscription Provider runs before the authorization
    // Provider; if it throws, the authorization repository is never resolved and the module is not
    // called.
    return provideSubscriptionUseCase(module, subscriptionRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideSubscriptionUseCaseFactory create(UseCaseModule module,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    // Takes the two Providers in the same order as the constructor.
    return new UseCaseModule_ProvideSubscriptionUseCaseFactory(module, subscriptionRepositoryProvider, authorizationRepositoryProvider);
  }

  /**
   * Arguments go to the module positionally, subscription repository first, matching its parameter
   * order.
   */
  public static SubscriptionUseCases provideSubscriptionUseCase(UseCaseModule instance,
      SubscriptionRepository subscriptionRepository,
      AuthorizationRepository authorizationRepository) {
    // A null from the module becomes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideSubscriptionUseCase(subscriptionRepository, authorizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
