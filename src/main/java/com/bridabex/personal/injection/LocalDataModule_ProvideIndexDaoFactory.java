/*
 * Provides an IndexDao by resolving the ApplicationDatabase and delegating to
 * LocalDataModule.provideIndexDao. This is the same pattern the assessment DAO factories in this
 * package use with that database.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.IndexDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideIndexDaoFactory implements Factory<IndexDao> {
  private final LocalDataModule module;

  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvideIndexDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public IndexDao get() {
    // The DAO can only be produced if the database can: when the database provider throws, no DAO
    // is returned.
    return provideIndexDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvideIndexDaoFactory create(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvideIndexDaoFactory(module, applicationDatabaseProvider);
  }

  /**
   * Static, so a caller that already holds a database can get the DAO without a factory instance.
   */
  public static IndexDao provideIndexDao(LocalDataModule module,
      ApplicationDatabase applicationDatabase) {
    return Preconditions.checkNotNull(module.provideIndexDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
