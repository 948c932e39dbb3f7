/*
 * Creates a new SyncStateViewModel on each get() by taking SyncUseCases from the stored provider
 * and handing it to newInstance.
 */
package com.bridabex.personal.presentation;

import com.bridabex.personal.domain.usecases.SyncUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncStateViewModel_Factory implements Factory<SyncStateViewModel> {
  private final Provider<SyncUseCases> syncUseCasesProvider;

  public SyncStateViewModel_Factory(Provider<SyncUseCases> syncUseCasesProvider) {
    this.syncUseCasesProvider = syncUseCasesProvider;
  }

  @Override
  public SyncStateViewModel get() {
    return newInstance(syncUseCasesProvider.get());
  }

  /**
   * create builds a fresh factory and does not call the provider, so no SyncUseCases is resolved
   * until get() runs.
   */
  public static SyncStateViewModel_Factory create(Provider<SyncUseCases> syncUseCasesProvider) {
    return new SyncStateViewModel_Factory(syncUseCasesProvider);
  }

  public static SyncStateViewModel newInstance(SyncUseCases syncUseCases) {
    return new SyncStateViewModel(syncUseCases);
  }
}
