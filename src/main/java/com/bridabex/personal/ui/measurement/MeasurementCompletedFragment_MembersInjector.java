/*
 * Fills a MeasurementCompletedFragment's view-model factory. The injector holds one Dagger
 * provider and, on injectMembers, fetches its value and passes it to the static setter.
 */
package com.bridabex.personal.ui.measurement;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementCompletedFragment_MembersInjector implements MembersInjector<MeasurementCompletedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MeasurementCompletedFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MeasurementCompletedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MeasurementCompletedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MeasurementCompletedFragment instance) {
    // Until this runs, the fragment's factory field stays at its default null, so injection has to
    // finish before the fragment reads that field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MeasurementCompletedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
