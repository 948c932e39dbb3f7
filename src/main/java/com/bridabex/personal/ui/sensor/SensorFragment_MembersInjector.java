/*
 * Writes a ViewModelProvider.Factory from a Dagger Provider into the viewModelFactory field of a
 * SensorFragment.
 */
package com.bridabex.personal.ui.sensor;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorFragment_MembersInjector implements MembersInjector<SensorFragment> {
  /**
   * Kept for the life of this injector and queried once per injectMembers call, never at
   * construction.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SensorFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SensorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SensorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SensorFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SensorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field assignment, so calling this again on the same fragment simply replaces the
    // earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
