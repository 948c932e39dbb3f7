/*
 * Sets the viewModelFactory field of a StartTrialDialogFragment from a Dagger Provider of
 * ViewModelProvider.Factory, with a static entry point for callers that already hold a factory.
 */
package com.bridabex.personal.ui.trial;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartTrialDialogFragment_MembersInjector implements MembersInjector<StartTrialDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StartTrialDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StartTrialDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StartTrialDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartTrialDialogFragment instance) {
    // One get call per injected fragment, so injecting two dialogs asks the provider twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Bypasses the provider entirely; the caller's factory is stored unchanged, including null.
   */
  public static void injectViewModelFactory(StartTrialDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
