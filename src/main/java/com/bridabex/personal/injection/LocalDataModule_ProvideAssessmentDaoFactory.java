/*
 * Produces an AssessmentDao by fetching the ApplicationDatabase from its provider and passing it
 * to LocalDataModule.provideAssessmentDao. The database has to be obtainable before the DAO can be
 * built, so whether the DAO can be produced follows from the database provider.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.AssessmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideAssessmentDaoFactory implements Factory<AssessmentDao> {
  private final LocalDataModule module;

  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvideAssessmentDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public AssessmentDao get() {
    // The database is resolved on every get(), so building the DAO also sets off whatever creation
    // or caching the database provider does.
    return provideAssessmentDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvideAssessmentDaoFactory create(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvideAssessmentDaoFactory(module, applicationDatabaseProvider);
  }

  public static AssessmentDao provideAssessmentDao(LocalDataModule module,
      ApplicationDatabase applicationDatabase) {
    // A null DAO returned by the module is rejected here.
    return Preconditions.checkNotNull(module.provideAssessmentDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
