/*
 * Supplies a CoroutineDispatchProvider for Dagger by calling provideCoroutineDispatcherProvider on
 * the stored module each time get() runs, with no other dependencies.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatcherModule_ProvideCoroutineDispatcherProviderFactory implements Factory<CoroutineDispatchProvider> {
  private final CoroutineDispatcherModule module;

  public CoroutineDispatcherModule_ProvideCoroutineDispatcherProviderFactory(
      CoroutineDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatchProvider get() {
    return provideCoroutineDispatcherProvider(module);
  }

  public static CoroutineDispatcherModule_ProvideCoroutineDispatcherProviderFactory create(
      CoroutineDispatcherModule module) {
    return new CoroutineDispatcherModule_ProvideCoroutineDispatcherProviderFactory(module);
  }

  /**
   * Wraps the module's result in Preconditions.checkNotNull, so a null return surfaces at once as
   * a NullPointerException with the given message instead of being injected; whether each call
   * yields a new object is up to the module method.
   */
  public static CoroutineDispatchProvider provideCoroutineDispatcherProvider(
      CoroutineDispatcherModule instance) {
    return Preconditions.checkNotNull(instance.provideCoroutineDispatcherProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
