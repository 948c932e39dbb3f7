/*
 * Supplies MigrationManager to Dagger from two providers, the Android Application and
 * LocalApplicationPreferences, which get() resolves in that order before delegating to
 * newInstance().
 */
package com.bridabex.personal.data.cache;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationManager_Factory implements Factory<MigrationManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocalApplicationPreferences> preferencesProvider;

  public MigrationManager_Factory(Provider<Application> applicationProvider,
      Provider<LocalApplicationPreferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MigrationManager get() {
    // Each call builds a new MigrationManager; the preferences object it receives is shared with
    // other consumers only if its provider is scoped.
    return newInstance(applicationProvider.get(), preferencesProvider.get());
  }

  public static MigrationManager_Factory create(Provider<Application> applicationProvider,
      Provider<LocalApplicationPreferences> preferencesProvider) {
    return new MigrationManager_Factory(applicationProvider, preferencesProvider);
  }

  /**
   * Static path that constructs the manager directly from ready values.
   */
  public static MigrationManager newInstance(Application application,
      LocalApplicationPreferences preferences) {
    return new MigrationManager(application, preferences);
  }
}
