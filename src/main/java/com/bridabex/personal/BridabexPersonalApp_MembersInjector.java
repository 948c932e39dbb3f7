/*
 * Dagger members injector that sets the application's migrationManager field from a provider.
 */
package com.bridabex.personal;

import com.bridabex.personal.data.cache.MigrationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BridabexPersonalApp_MembersInjector implements MembersInjector<BridabexPersonalApp> {
  private final Provider<MigrationManager> migrationManagerProvider;

  public BridabexPersonalApp_MembersInjector(Provider<MigrationManager> migrationManagerProvider) {
    this.migrationManagerProvider = migrationManagerProvider;
  }

  public static MembersInjector<BridabexPersonalApp> create(
      Provider<MigrationManager> migrationManagerProvider) {
    return new BridabexPersonalApp_MembersInjector(migrationManagerProvider);
  }

  @Override
  public void injectMembers(BridabexPersonalApp instance) {
    // Asks the provider for a MigrationManager on every call; whether that instance is shared
    // depends on the provider.
    injectMigrationManager(instance, migrationManagerProvider.get());
  }

  public static void injectMigrationManager(BridabexPersonalApp instance,
      MigrationManager migrationManager) {
    // Assigns the field directly, so the field cannot be private.
    instance.migrationManager = migrationManager;
  }
}
