/*
 * Supplies SubscriptionsViewModel objects through Dagger's Factory interface from two stored
 * providers. get() asks the authorization provider first, then the subscription provider, and
 * newInstance passes both values to the view model constructor. create is a static shortcut for
 * the constructor.
 */
package com.bridabex.personal.presentation.subscription;

import com.bridabex.personal.domain.usecases.AuthorizationUseCases;
import com.bridabex.personal.domain.usecases.SubscriptionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  private final Provider<AuthorizationUseCases> authorizationUseCasesProvider;

  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  public SubscriptionsViewModel_Factory(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider) {
    this.authorizationUseCasesProvider = authorizationUseCasesProvider;
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // A new view model comes from each call; if the authorization provider throws, the
    // subscription provider is not asked.
    return newInstance(authorizationUseCasesProvider.get(), subscriptionUseCasesProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(
      Provider<AuthorizationUseCases> authorizationUseCasesProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider) {
    return new SubscriptionsViewModel_Factory(authorizationUseCasesProvider, subscriptionUseCasesProvider);
  }

  /**
   * Usable on its own when both dependencies are already in hand, bypassing the providers.
   */
  public static SubscriptionsViewModel newInstance(
      AuthorizationUseCases authorizationUseCases, SubscriptionUseCases subscriptionUseCases) {
    return new SubscriptionsViewModel(authorizationUseCases, subscriptionUseCases);
  }
}
