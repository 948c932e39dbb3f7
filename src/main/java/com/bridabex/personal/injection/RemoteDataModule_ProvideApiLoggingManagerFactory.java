/*
 * Supplies an ApiLoggingManager through the module's no-argument provide method and rejects a null
 * result. get() simply forwards to the static method.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.ApiLoggingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataModule_ProvideApiLoggingManagerFactory implements Factory<ApiLoggingManager> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvideApiLoggingManagerFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public ApiLoggingManager get() {
    // No instance is stored here, so the module is asked anew on every get().
    return provideApiLoggingManager(module);
  }

  public static RemoteDataModule_ProvideApiLoggingManagerFactory create(RemoteDataModule module) {
    return new RemoteDataModule_ProvideApiLoggingManagerFactory(module);
  }

  public static ApiLoggingManager provideApiLoggingManager(RemoteDataModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApiLoggingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
