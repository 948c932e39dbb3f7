/*
 * Builds an AuthorizationRepository from five dependencies: login info, an authorization data
 * source, an API authorization manager, a token authenticator and a DataManager. The module and
 * one provider per dependency are fixed at construction. Each get() asks every provider for a
 * value and passes the values, in that fixed order, through the static
 * provideAuthorizationRepository to RepositoryModule.provideAuthorizationRepository. That static
 * method can also be called directly with ready-made values, which skips the providers.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.AuthorizationDataSource;
import com.bridabex.personal.data.DataManager;
import com.bridabex.personal.data.LoginInfoDataSource;
import com.bridabex.personal.data.remote.ApiAuthorizationManager;
import com.bridabex.personal.data.remote.AuthorizationTokenAuthenticator;
import com.bridabex.personal.domain.repositories.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthorizationRepositoryFactory implements Factory<AuthorizationRepository> {
  /**
   * The module that does the actual construction; the factory only gathers arguments for it.
   */
  private final RepositoryModule module;

  private final Provider<LoginInfoDataSource> loginInfoDataSourceProvider;

  private final Provider<AuthorizationDataSource> authorizationDataSourceProvider;

  private final Provider<ApiAuthorizationManager> authorizationManagerProvider;

  private final Provider<AuthorizationTokenAuthenticator> authorizationTokenAuthenticatorProvider;

  private final Provider<DataManager> dataManagerProvider;

  public RepositoryModule_ProvideAuthorizationRepositoryFactory(RepositoryModule module,
      Provider<LoginInfoDataSource> loginInfoDataSourceProvider,
      Provider<AuthorizationDataSource> authorizationDataSourceProvider,
      Provider<ApiAuthorizationManager> authorizationManagerProvider,
      Provider<AuthorizationTokenAuthenticator> authorizationTokenAuthenticatorProvider,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.loginInfoDataSourceProvider = loginInfoDataSourceProvider;
    this.authorizationDataSourceProvider = authorizationDataSourceProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.authorizationTokenAuthenticatorProvider = authorizationTokenAuthenticatorProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AuthorizationRepository get() {
    // Each call fetches all five dependencies anew and invokes the module anew, so nothing is
    // reused unless the providers themselves return shared instances. Arguments are evaluated left
    // to right. If one provider throws, the providers after it are never asked and the module is
    // not called.
    return provideAuthorizationRepository(module, loginInfoDataSourceProvider.get(), authorizationDataSourceProvider.get(), authorizationManagerProvider.get(), authorizationTokenAuthenticatorProvider.get(), dataManagerProvider.get());
  }

  public static RepositoryModule_ProvideAuthorizationRepositoryFactory create(
      RepositoryModule module,
      Provider<LoginInfoDataSource> loginInfoDataSourceProvider,
      Provider<AuthorizationDataSource> authorizationDataSourceProvider,
      Provider<ApiAuthorizationManager> authorizationManagerProvider,
      Provider<AuthorizationTokenAuthenticator> authorizationTokenAuthenticatorProvider,
      Provider<DataManager> dataManagerProvider) {
    // Does the same as the public constructor, with the arguments in the same order.
    return new RepositoryModule_ProvideAuthorizationRepositoryFactory(module, loginInfoDataSourceProvider, authorizationDataSourceProvider, authorizationManagerProvider, authorizationTokenAuthenticatorProvider, dataManagerProvider);
  }

  public static AuthorizationRepository provideAuthorizationRepository(RepositoryModule module,
      LoginInfoDataSource loginInfoDataSource, AuthorizationDataSource authorizationDataSource,
      ApiAuthorizationManager authorizationManager,
      AuthorizationTokenAuthenticator authorizationTokenAuthenticator, DataManager dataManager) {
    // The arguments go straight through to the module in the order received. A null return is
    // turned into a NullPointerException carrying the message below, so get() never yields null.
    return Preconditions.checkNotNull(module.provideAuthorizationRepository(loginInfoDataSource, authorizationDataSource, authorizationManager, authorizationTokenAuthenticator, dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
