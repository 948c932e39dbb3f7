/*
 * Exposes RemoteDataModule.provideResourceLocationComparatorImpl as a Dagger Factory. With no
 * dependency providers, get() only forwards the stored module to the static helper, which checks
 * the result for null.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.ResourceLocationComparatorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataModule_ProvideResourceLocationComparatorImplFactory implements Factory<ResourceLocationComparatorImpl> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvideResourceLocationComparatorImplFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public ResourceLocationComparatorImpl get() {
    return provideResourceLocationComparatorImpl(module);
  }

  public static RemoteDataModule_ProvideResourceLocationComparatorImplFactory create(
      RemoteDataModule module) {
    return new RemoteDataModule_ProvideResourceLocationComparatorImplFactory(module);
  }

  public static ResourceLocationComparatorImpl provideResourceLocationComparatorImpl(
      RemoteDataModule instance) {
    // checkNotNull returns a non-null comparator unchanged. If the module returns null, it throws
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideResourceLocationComparatorImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
