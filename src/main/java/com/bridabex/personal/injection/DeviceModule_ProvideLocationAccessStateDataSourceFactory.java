/*
 * Supplies a LocationAccessStateDataSource for Dagger: each get() reads the Application from its
 * provider and passes it with the stored module to provideLocationAccessStateDataSource, which
 * calls the matching module method.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.location.LocationAccessStateDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideLocationAccessStateDataSourceFactory implements Factory<LocationAccessStateDataSource> {
  private final DeviceModule module;

  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvideLocationAccessStateDataSourceFactory(DeviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationAccessStateDataSource get() {
    // No caching happens here: the module method runs on every get().
    return provideLocationAccessStateDataSource(module, applicationProvider.get());
  }

  public static DeviceModule_ProvideLocationAccessStateDataSourceFactory create(DeviceModule module,
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvideLocationAccessStateDataSourceFactory(module, applicationProvider);
  }

  /**
   * Callable without a factory instance when an Application is already at hand; checkNotNull
   * throws NullPointerException with the quoted message if the module returns null.
   */
  public static LocationAccessStateDataSource provideLocationAccessStateDataSource(
      DeviceModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideLocationAccessStateDataSource(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
