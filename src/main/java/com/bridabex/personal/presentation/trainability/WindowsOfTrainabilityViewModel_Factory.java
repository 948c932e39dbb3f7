/*
 * Supplies WindowsOfTrainabilityViewModel objects through Dagger's Factory interface: get() takes
 * one SubscriptionUseCases from the stored provider and passes it to newInstance, which calls the
 * view model constructor.
 */
package com.bridabex.personal.presentation.trainability;

import com.bridabex.personal.domain.usecases.SubscriptionUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowsOfTrainabilityViewModel_Factory implements Factory<WindowsOfTrainabilityViewModel> {
  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  public WindowsOfTrainabilityViewModel_Factory(
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider) {
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
  }

  @Override
  public WindowsOfTrainabilityViewModel get() {
    // Each call yields a new view model, and the provider is asked once per call.
    return newInstance(subscriptionUseCasesProvider.get());
  }

  public static WindowsOfTrainabilityViewModel_Factory create(
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider) {
    return new WindowsOfTrainabilityViewModel_Factory(subscriptionUseCasesProvider);
  }

  /**
   * Callers holding a SubscriptionUseCases can build the view model directly with this, without a
   * provider.
   */
  public static WindowsOfTrainabilityViewModel newInstance(
      SubscriptionUseCases subscriptionUseCases) {
    return new WindowsOfTrainabilityViewModel(subscriptionUseCases);
  }
}
