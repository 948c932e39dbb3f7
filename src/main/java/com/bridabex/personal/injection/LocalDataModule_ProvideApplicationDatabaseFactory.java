/*
 * Supplies the ApplicationDatabase by delegating to LocalDataModule.provideApplicationDatabase,
 * which takes no inputs. Both get() and the static method go through the same null check.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideApplicationDatabaseFactory implements Factory<ApplicationDatabase> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideApplicationDatabaseFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ApplicationDatabase get() {
    return provideApplicationDatabase(module);
  }

  public static LocalDataModule_ProvideApplicationDatabaseFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideApplicationDatabaseFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers
   * never receive a null database.
   */
  public static ApplicationDatabase provideApplicationDatabase(LocalDataModule module) {
    return Preconditions.checkNotNull(module.provideApplicationDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
