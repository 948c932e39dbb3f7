/*
 * Supplies a MigrationManager that the module builds from the Application and the
 * LocalApplicationPreferences. get() resolves both providers, application first, then hands off to
 * the static provideMigrationManager. That method calls the module and turns a null result into a
 * NullPointerException. Callers that already hold both objects can call the static method and skip
 * the providers.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.personal.data.cache.LocalApplicationPreferences;
import com.bridabex.personal.data.cache.MigrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideMigrationManagerFactory implements Factory<MigrationManager> {
  private final LocalDataModule module;

  /**
   * Resolved again on every get(), because the factory holds providers only.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LocalApplicationPreferences> localApplicationPreferencesProvider;

  public LocalDataModule_ProvideMigrationManagerFactory(LocalDataModule module,
      Provider<Application> applicationProvider,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.localApplicationPreferencesProvider = localApplicationPreferencesProvider;
  }

  @Override
  public MigrationManager get() {
    // The argument order must match provideMigrationManager's parameters: application first,
    // preferences second.
    return provideMigrationManager(module, applicationProvider.get(), localApplicationPreferencesProvider.get());
  }

  public static LocalDataModule_ProvideMigrationManagerFactory create(LocalDataModule module,
      Provider<Application> applicationProvider,
      Provider<LocalApplicationPreferences> localApplicationPreferencesProvider) {
    return new LocalDataModule_ProvideMigrationManagerFactory(module, applicationProvider, localApplicationPreferencesProvider);
  }

  public static MigrationManager provideMigrationManager(LocalDataModule instance,
      Application application, LocalApplicationPreferences localApplicationPreferences) {
    // If the module returns null, checkNotNull throws NullPointerException with this text, so the
    // failure shows up when the object is obtained.
    return Preconditions.checkNotNull(instance.provideMigrationManager(application, localApplicationPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
