/*
 * Completes an ActivationKeyLoginCompletionFragment's setup by assigning the view-model factory
 * that a Dagger provider yields. The provider is captured once in the constructor, reached through
 * create, and consulted only inside injectMembers.
 */
package com.bridabex.personal.ui.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationKeyLoginCompletionFragment_MembersInjector implements MembersInjector<ActivationKeyLoginCompletionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivationKeyLoginCompletionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivationKeyLoginCompletionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivationKeyLoginCompletionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivationKeyLoginCompletionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivationKeyLoginCompletionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No checks are made here: a null factory is stored as is, and any earlier value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }
}
