/*
 * Builds the Retrofit binding from an OkHttpClient and a Moshi instance. get() obtains both from
 * their providers and passes them with the stored module to the static provideRetrofit, which
 * calls RemoteDataModule.provideRetrofit and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RemoteDataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RemoteDataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public RemoteDataModule_ProvideRetrofitFactory(RemoteDataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before Moshi because of left-to-right argument order. Both are
    // requested again on every call.
    return provideRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static RemoteDataModule_ProvideRetrofitFactory create(RemoteDataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new RemoteDataModule_ProvideRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(RemoteDataModule instance, OkHttpClient okHttpClient,
      Moshi moshi) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
