/*
 * Assigns an ActivationKeyLoginFragment's view-model factory from a Dagger provider. create builds
 * the injector, and injectMembers pulls a value and passes it to the static setter that writes the
 * field.
 */
package com.bridabex.personal.ui.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationKeyLoginFragment_MembersInjector implements MembersInjector<ActivationKeyLoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivationKeyLoginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivationKeyLoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivationKeyLoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivationKeyLoginFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, this setter works without an injector instance, so a caller can place a chosen
   * factory straight onto the fragment with no provider involved.
   */
  public static void injectViewModelFactory(ActivationKeyLoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
