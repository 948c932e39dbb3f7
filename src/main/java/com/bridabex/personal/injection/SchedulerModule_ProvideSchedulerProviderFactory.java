/*
 * Supplies the SchedulerProvider by calling SchedulerModule.provideSchedulerProvider on every
 * get(). It has no other dependency and keeps no instance of its own. Preconditions.checkNotNull
 * rejects a null result with a NullPointerException.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final SchedulerModule module;

  public SchedulerModule_ProvideSchedulerProviderFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static SchedulerModule_ProvideSchedulerProviderFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideSchedulerProviderFactory(module);
  }

  /**
   * Static form for callers that hold the module directly; the same null check applies.
   */
  public static SchedulerProvider provideSchedulerProvider(SchedulerModule instance) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
