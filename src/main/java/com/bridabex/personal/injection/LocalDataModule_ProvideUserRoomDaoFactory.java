/*
 * Exposes the UserDao, the type that both user data source factories take as input, by handing the
 * ApplicationDatabase from its provider to the module. get() and the static provideUserRoomDao
 * share the same null-checked module call.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideUserRoomDaoFactory implements Factory<UserDao> {
  private final LocalDataModule module;

  /**
   * Resolved again on every get(), because the factory stores only the provider.
   */
  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvideUserRoomDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserRoomDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvideUserRoomDaoFactory create(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvideUserRoomDaoFactory(module, applicationDatabaseProvider);
  }

  public static UserDao provideUserRoomDao(LocalDataModule instance,
      ApplicationDatabase applicationDatabase) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserRoomDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
