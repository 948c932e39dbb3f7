/*
 * Injects a ViewModelProvider.Factory into a SplashScreenFragment, obtaining it from a stored
 * Dagger Provider whenever injectMembers runs and delegating the write to a static method that can
 * also be called on its own.
 */
package com.bridabex.personal.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SplashScreenFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashScreenFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SplashScreenFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashScreenFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly rather than through a setter, so the fragment's viewModelFactory
    // cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
