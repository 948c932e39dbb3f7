/*
 * Exposes the SubscriptionDao by giving the module the ApplicationDatabase taken from its
 * provider. get() resolves the database on every call and passes it to the static
 * provideSubscriptionRoomDao. That method calls the module and throws NullPointerException if the
 * result is null.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.SubscriptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideSubscriptionRoomDaoFactory implements Factory<SubscriptionDao> {
  private final LocalDataModule module;

  /**
   * Queried on each get(), because the factory never keeps the database.
   */
  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvideSubscriptionRoomDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public SubscriptionDao get() {
    return provideSubscriptionRoomDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvideSubscriptionRoomDaoFactory create(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvideSubscriptionRoomDaoFactory(module, applicationDatabaseProvider);
  }

  public static SubscriptionDao provideSubscriptionRoomDao(LocalDataModule instance,
      ApplicationDatabase applicationDatabase) {
    // Rejects a null DAO from the module with this message instead of passing it on.
    return Preconditions.checkNotNull(instance.provideSubscriptionRoomDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
