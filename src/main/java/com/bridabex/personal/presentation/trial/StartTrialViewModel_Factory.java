/*
 * Supplies StartTrialViewModel objects through Dagger's Factory interface from two stored
 * providers: get() asks the subscription provider, then the sync provider, and newInstance passes
 * both values to the view model constructor.
 */
package com.bridabex.personal.presentation.trial;

import com.bridabex.personal.domain.usecases.SubscriptionUseCases;
import com.bridabex.personal.domain.usecases.SyncUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartTrialViewModel_Factory implements Factory<StartTrialViewModel> {
  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  private final Provider<SyncUseCases> syncUseCasesProvider;

  public StartTrialViewModel_Factory(Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<SyncUseCases> syncUseCasesProvider) {
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
    this.syncUseCasesProvider = syncUseCasesProvider;
  }

  @Override
  public StartTrialViewModel get() {
    // Each call builds a new view model; if the subscription provider throws, the sync provider is
    // not asked.
    return newInstance(subscriptionUseCasesProvider.get(), syncUseCasesProvider.get());
  }

  public static StartTrialViewModel_Factory create(
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<SyncUseCases> syncUseCasesProvider) {
    return new StartTrialViewModel_Factory(subscriptionUseCasesProvider, syncUseCasesProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds.
   */
  public static StartTrialViewModel newInstance(SubscriptionUseCases subscriptionUseCases,
      SyncUseCases syncUseCases) {
    return new StartTrialViewModel(subscriptionUseCases, syncUseCases);
  }
}
