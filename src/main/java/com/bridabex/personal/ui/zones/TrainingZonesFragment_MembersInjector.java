/*
 * Fills a TrainingZonesFragment's viewModelFactory field with a ViewModelProvider.Factory obtained
 * from a Dagger Provider passed in through the constructor or the static create method.
 */
package com.bridabex.personal.ui.zones;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingZonesFragment_MembersInjector implements MembersInjector<TrainingZonesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TrainingZonesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TrainingZonesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TrainingZonesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TrainingZonesFragment instance) {
    // Fetches the factory only now, then delegates to the static setter so both injection paths
    // share one assignment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TrainingZonesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Package-level field access, so the fragment must declare viewModelFactory as non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
