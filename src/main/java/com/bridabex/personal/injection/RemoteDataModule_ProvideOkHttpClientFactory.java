/*
 * Builds the OkHttpClient binding from three managers and the stored module. get() pulls an
 * ApiBaseUrlManager, an ApiAuthorizationManager and an ApiLoggingManager from their providers and
 * passes them to the static provideOkHttpClient. That method forwards them to
 * RemoteDataModule.provideOkHttpClient and throws a NullPointerException if the result is null.
 * The constructor and create take the three providers in the same order as the module method's
 * parameters.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.ApiAuthorizationManager;
import com.bridabex.personal.data.remote.ApiBaseUrlManager;
import com.bridabex.personal.data.remote.ApiLoggingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteDataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RemoteDataModule module;

  private final Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider;

  private final Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider;

  private final Provider<ApiLoggingManager> apiLoggingManagerProvider;

  public RemoteDataModule_ProvideOkHttpClientFactory(RemoteDataModule module,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider,
      Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider,
      Provider<ApiLoggingManager> apiLoggingManagerProvider) {
    this.module = module;
    this.apiBaseUrlManagerProvider = apiBaseUrlManagerProvider;
    this.apiAuthorizationManagerProvider = apiAuthorizationManagerProvider;
    this.apiLoggingManagerProvider = apiLoggingManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the base-URL manager is obtained before the
    // authorization and logging managers. If one provider throws, the later providers are not
    // asked and no client is built.
    return provideOkHttpClient(module, apiBaseUrlManagerProvider.get(), apiAuthorizationManagerProvider.get(), apiLoggingManagerProvider.get());
  }

  public static RemoteDataModule_ProvideOkHttpClientFactory create(RemoteDataModule module,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider,
      Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider,
      Provider<ApiLoggingManager> apiLoggingManagerProvider) {
    // Takes the same four arguments, in the same order, as the public constructor, and does
    // nothing beyond calling it.
    return new RemoteDataModule_ProvideOkHttpClientFactory(module, apiBaseUrlManagerProvider, apiAuthorizationManagerProvider, apiLoggingManagerProvider);
  }

  public static OkHttpClient provideOkHttpClient(RemoteDataModule instance,
      ApiBaseUrlManager apiBaseUrlManager, ApiAuthorizationManager apiAuthorizationManager,
      ApiLoggingManager apiLoggingManager) {
    // A null client from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(apiBaseUrlManager, apiAuthorizationManager, apiLoggingManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
