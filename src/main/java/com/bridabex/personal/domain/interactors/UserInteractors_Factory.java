/*
 * Builds UserInteractors for Dagger: get() reads a UserRepository and an AuthorizationRepository
 * from their providers and hands them to newInstance, which calls the constructor, so every call
 * returns a new object.
 */
package com.bridabex.personal.domain.interactors;

import com.bridabex.personal.domain.repositories.AuthorizationRepository;
import com.bridabex.personal.domain.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractors_Factory implements Factory<UserInteractors> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * AuthorizationInteractors_Factory consumes the same AuthorizationRepository type; whether both
   * receive one instance depends on the providers passed in.
   */
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public UserInteractors_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public UserInteractors get() {
    // The user repository is fetched first, then the authorization one, matching the constructor's
    // parameter order.
    return newInstance(userRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static UserInteractors_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new UserInteractors_Factory(userRepositoryProvider, authorizationRepositoryProvider);
  }

  public static UserInteractors newInstance(UserRepository userRepository,
      AuthorizationRepository authorizationRepository) {
    return new UserInteractors(userRepository, authorizationRepository);
  }
}
