/*
 * Supplies PersonalInfoViewModel objects through Dagger's Factory interface from two stored
 * providers: get() fetches a user use-case object and then an authorization use-case object, and
 * hands both to newInstance, which calls the view model constructor.
 */
package com.bridabex.personal.presentation.personalinfo;

import com.bridabex.personal.domain.usecases.AuthorizationUseCases;
import com.bridabex.personal.domain.usecases.UserUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoViewModel_Factory implements Factory<PersonalInfoViewModel> {
  private final Provider<UserUseCases> userUseCasesProvider;

  private final Provider<AuthorizationUseCases> authorizationUseCasesProvider;

  public PersonalInfoViewModel_Factory(Provider<UserUseCases> userUseCasesProvider,
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    this.userUseCasesProvider = userUseCasesProvider;
    this.authorizationUseCasesProvider = authorizationUseCasesProvider;
  }

  @Override
  public PersonalInfoViewModel get() {
    // Every call yields a new view model; if the user provider throws, the authorization provider
    // is never asked.
    return newInstance(userUseCasesProvider.get(), authorizationUseCasesProvider.get());
  }

  public static PersonalInfoViewModel_Factory create(
      Provider<UserUseCases> userUseCasesProvider,
      Provider<AuthorizationUseCases> authorizationUseCasesProvider) {
    return new PersonalInfoViewModel_Factory(userUseCasesProvider, authorizationUseCasesProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without going through
   * providers.
   */
  public static PersonalInfoViewModel newInstance(UserUseCases userUseCases,
      AuthorizationUseCases authorizationUseCases) {
    return new PersonalInfoViewModel(userUseCases, authorizationUseCases);
  }
}
