/*
 * Fills the viewModelFactory field of a FullPersonalInfoFragment with a ViewModelProvider.Factory
 * taken from a Dagger Provider, either through the injectMembers instance method or through the
 * static injectViewModelFactory helper.
 */
package com.bridabex.personal.ui.personalinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullPersonalInfoFragment_MembersInjector implements MembersInjector<FullPersonalInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FullPersonalInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FullPersonalInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FullPersonalInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FullPersonalInfoFragment instance) {
    // Calls get on the provider at every injection, so whether fragments share one factory depends
    // on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FullPersonalInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
