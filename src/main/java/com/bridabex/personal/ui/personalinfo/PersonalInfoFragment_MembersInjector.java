/*
 * Supplies a PersonalInfoFragment with its ViewModelProvider.Factory: injectMembers pulls a
 * factory from the held Dagger Provider and passes it to the static setter, which writes the
 * fragment field.
 */
package com.bridabex.personal.ui.personalinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoFragment_MembersInjector implements MembersInjector<PersonalInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PersonalInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PersonalInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PersonalInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PersonalInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PersonalInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, which works only because it is visible within this package; a
    // null factory is stored as passed.
    instance.viewModelFactory = viewModelFactory;
  }
}
