/*
 * Supplies the SplashDataProvider by calling SplashModule.provideSplashDataProvider each time
 * get() runs. It takes no dependencies besides the module and stores no result. A null from the
 * module is turned into a NullPointerException by Preconditions.checkNotNull.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.presentation.splash.SplashDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashDataProviderFactory implements Factory<SplashDataProvider> {
  private final SplashModule module;

  public SplashModule_ProvideSplashDataProviderFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashDataProvider get() {
    return provideSplashDataProvider(module);
  }

  public static SplashModule_ProvideSplashDataProviderFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashDataProviderFactory(module);
  }

  /**
   * Usable without a factory instance; the null check still runs here.
   */
  public static SplashDataProvider provideSplashDataProvider(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideSplashDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
