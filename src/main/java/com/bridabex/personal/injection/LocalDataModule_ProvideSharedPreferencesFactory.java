/*
 * Supplies SharedPreferences by passing the Application from its provider to the module's
 * provideSharedPreferences. get() performs that lookup on each call, then defers to the static
 * method, which calls the module and rejects null.
 */
package com.bridabex.personal.injection;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LocalDataModule module;

  /**
   * The Application is fetched from this provider each time get() runs, because no instance is
   * stored here.
   */
  private final Provider<Application> applicationProvider;

  public LocalDataModule_ProvideSharedPreferencesFactory(LocalDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static LocalDataModule_ProvideSharedPreferencesFactory create(LocalDataModule module,
      Provider<Application> applicationProvider) {
    return new LocalDataModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(LocalDataModule instance,
      Application application) {
    // A null SharedPreferences from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
