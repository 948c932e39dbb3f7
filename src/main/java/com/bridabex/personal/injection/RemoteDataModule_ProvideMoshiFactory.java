/*
 * Supplies the Moshi instance from RemoteDataModule.provideMoshi, which takes no inputs besides
 * the module. The static provideMoshi throws a NullPointerException if the module returns null.
 */
package com.bridabex.personal.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvideMoshiFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static RemoteDataModule_ProvideMoshiFactory create(RemoteDataModule module) {
    return new RemoteDataModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(RemoteDataModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
