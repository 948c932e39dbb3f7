/*
 * Gives an AssessmentGraphFragment its view-model factory by reading a Dagger provider at
 * injection time and assigning the result to the fragment's field.
 */
package com.bridabex.personal.ui.graph;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentGraphFragment_MembersInjector implements MembersInjector<AssessmentGraphFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AssessmentGraphFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssessmentGraphFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AssessmentGraphFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssessmentGraphFragment instance) {
    // One get per injectMembers call; injecting the same fragment twice overwrites the field with
    // the provider's latest value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AssessmentGraphFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The assignment needs the field visible from this package, as both classes share
    // com.bridabex.personal.ui.graph.
    instance.viewModelFactory = viewModelFactory;
  }
}
