/*
 * Builds MainViewModel, which depends on four use-case groups: sync, measurement, user and
 * resource location. Each group comes from its own provider. get() resolves all four in that fixed
 * order and passes them to newInstance, which forwards them to the constructor in the same order.
 * The factory stores only providers, so every get() produces a new view model.
 */
package com.bridabex.personal.presentation.main;

import com.bridabex.personal.domain.usecases.MeasurementUseCases;
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases;
import com.bridabex.personal.domain.usecases.SyncUseCases;
import com.bridabex.personal.domain.usecases.UserUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are held rather than values, so each get() resolves its dependencies at request time
   * instead of when the factory is built.
   */
  private final Provider<SyncUseCases> syncUseCasesProvider;

  private final Provider<MeasurementUseCases> measurementUseCasesProvider;

  private final Provider<UserUseCases> userUseCasesProvider;

  private final Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider;

  public MainViewModel_Factory(Provider<SyncUseCases> syncUseCasesProvider,
      Provider<MeasurementUseCases> measurementUseCasesProvider,
      Provider<UserUseCases> userUseCasesProvider,
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    this.syncUseCasesProvider = syncUseCasesProvider;
    this.measurementUseCasesProvider = measurementUseCasesProvider;
    this.userUseCasesProvider = userUseCasesProvider;
    this.resourceLocationUseCasesProvider = resourceLocationUseCasesProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are evaluated left to right: sync, measurement, user, then resource location. Any
    // side effect of resolving one provider happens before the next is queried, and the order must
    // match newInstance's parameters.
    return newInstance(syncUseCasesProvider.get(), measurementUseCasesProvider.get(), userUseCasesProvider.get(), resourceLocationUseCasesProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SyncUseCases> syncUseCasesProvider,
      Provider<MeasurementUseCases> measurementUseCasesProvider,
      Provider<UserUseCases> userUseCasesProvider,
      Provider<ResourceLocationUseCases> resourceLocationUseCasesProvider) {
    return new MainViewModel_Factory(syncUseCasesProvider, measurementUseCasesProvider, userUseCasesProvider, resourceLocationUseCasesProvider);
  }

  public static MainViewModel newInstance(SyncUseCases syncUseCases,
      MeasurementUseCases measurementUseCases, UserUseCases userUseCases,
      ResourceLocationUseCases resourceLocationUseCases) {
    // Dependencies pass straight through to the constructor in their parameter order, and
    // newInstance adds no checks of its own.
    return new MainViewModel(syncUseCases, measurementUseCases, userUseCases, resourceLocationUseCases);
  }
}
