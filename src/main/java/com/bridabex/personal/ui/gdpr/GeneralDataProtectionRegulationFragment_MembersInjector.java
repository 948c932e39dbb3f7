/*
 * Supplies a GeneralDataProtectionRegulationFragment with its view-model factory from a Dagger
 * provider held since construction; injectMembers fetches one value per call and routes it through
 * the static setter.
 */
package com.bridabex.personal.ui.gdpr;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralDataProtectionRegulationFragment_MembersInjector implements MembersInjector<GeneralDataProtectionRegulationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GeneralDataProtectionRegulationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GeneralDataProtectionRegulationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GeneralDataProtectionRegulationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeneralDataProtectionRegulationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GeneralDataProtectionRegulationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The fragment must already exist, since this writes into it rather than building it; its
    // field stays null until injection, and a repeat injection overwrites it.
    instance.viewModelFactory = viewModelFactory;
  }
}
