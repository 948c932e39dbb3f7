/*
 * Produces an AssessmentWithIndexesDao in two steps. First get() resolves the ApplicationDatabase
 * through its provider. Then the static helper asks
 * LocalDataModule.provideAssessmentWithIndexesDao for the DAO and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.room.ApplicationDatabase;
import com.bridabex.personal.data.cache.room.AssessmentWithIndexesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideAssessmentWithIndexesDaoFactory implements Factory<AssessmentWithIndexesDao> {
  private final LocalDataModule module;

  /**
   * Held as a Provider rather than an instance, so the database is not requested until get() runs,
   * not when the factory is created.
   */
  private final Provider<ApplicationDatabase> applicationDatabaseProvider;

  public LocalDataModule_ProvideAssessmentWithIndexesDaoFactory(LocalDataModule module,
      Provider<ApplicationDatabase> applicationDatabaseProvider) {
    this.module = module;
    this.applicationDatabaseProvider = applicationDatabaseProvider;
  }

  @Override
  public AssessmentWithIndexesDao get() {
    return provideAssessmentWithIndexesDao(module, applicationDatabaseProvider.get());
  }

  public static LocalDataModule_ProvideAssessmentWithIndexesDaoFactory create(
      LocalDataModule module, Provider<ApplicationDatabase> applicationDatabaseProvider) {
    return new LocalDataModule_ProvideAssessmentWithIndexesDaoFactory(module, applicationDatabaseProvider);
  }

  /**
   * Can be called directly with a database that is already built, skipping the provider. It
   * applies the same non-null rule as get().
   */
  public static AssessmentWithIndexesDao provideAssessmentWithIndexesDao(LocalDataModule module,
      ApplicationDatabase applicationDatabase) {
    return Preconditions.checkNotNull(module.provideAssessmentWithIndexesDao(applicationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
