/*
 * Builds AuthorizationInteractors for Dagger: get() asks the stored provider for an
 * AuthorizationRepository and passes it to newInstance, which calls the constructor, so every
 * get() returns a new object.
 */
package com.bridabex.personal.domain.interactors;

import com.bridabex.personal.domain.repositories.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInteractors_Factory implements Factory<AuthorizationInteractors> {
  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public AuthorizationInteractors_Factory(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public AuthorizationInteractors get() {
    return newInstance(authorizationRepositoryProvider.get());
  }

  public static AuthorizationInteractors_Factory create(
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new AuthorizationInteractors_Factory(authorizationRepositoryProvider);
  }

  /**
   * Static entry point that skips the provider for callers already holding a repository; it does
   * no null check of its own.
   */
  public static AuthorizationInteractors newInstance(
      AuthorizationRepository authorizationRepository) {
    return new AuthorizationInteractors(authorizationRepository);
  }
}
