/*
 * Supplies an ApiBaseUrlManager by calling the module's no-argument provide method and rejecting
 * null. get() and the static method share this one path.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.ApiBaseUrlManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataModule_ProvideApiBaseUrlManagerFactory implements Factory<ApiBaseUrlManager> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvideApiBaseUrlManagerFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public ApiBaseUrlManager get() {
    // Nothing is cached here, so each call reaches the module again.
    return provideApiBaseUrlManager(module);
  }

  public static RemoteDataModule_ProvideApiBaseUrlManagerFactory create(RemoteDataModule module) {
    return new RemoteDataModule_ProvideApiBaseUrlManagerFactory(module);
  }

  public static ApiBaseUrlManager provideApiBaseUrlManager(RemoteDataModule instance) {
    // A null return becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApiBaseUrlManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
