/*
 * Yields a FileLocations built by LocalDataModule.provideFileLocations from the Android
 * Application, which is fetched from its provider on each get().
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.personal.data.cache.FileLocations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideFileLocationsFactory implements Factory<FileLocations> {
  private final LocalDataModule module;

  /**
   * The Application is the only input, so FileLocations depends on nothing else in the data layer.
   */
  private final Provider<Application> applicationProvider;

  public LocalDataModule_ProvideFileLocationsFactory(LocalDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileLocations get() {
    return provideFileLocations(module, applicationProvider.get());
  }

  public static LocalDataModule_ProvideFileLocationsFactory create(LocalDataModule module,
      Provider<Application> applicationProvider) {
    return new LocalDataModule_ProvideFileLocationsFactory(module, applicationProvider);
  }

  public static FileLocations provideFileLocations(LocalDataModule module, Application application) {
    // Wrapped in a null check so that a missing FileLocations shows up here rather than later,
    // where it is used.
    return Preconditions.checkNotNull(module.provideFileLocations(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
