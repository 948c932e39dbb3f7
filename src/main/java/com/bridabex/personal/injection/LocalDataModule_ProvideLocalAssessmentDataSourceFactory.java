/*
 * Assembles a LocalAssessmentDataSource from four inputs: three DAOs (one for assessments, one for
 * indexes, one for assessments with indexes) and a CoroutineDispatchProvider. get() resolves all
 * four providers and passes them to LocalDataModule.provideLocalAssessmentDataSource through the
 * static helper, which guards against a null result. Elsewhere in this package, each of these
 * three DAO types has a factory that needs the ApplicationDatabase, so building this source in
 * practice depends on that database as well.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.LocalAssessmentDataSource;
import com.bridabex.personal.data.cache.room.AssessmentDao;
import com.bridabex.personal.data.cache.room.AssessmentWithIndexesDao;
import com.bridabex.personal.data.cache.room.IndexDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataModule_ProvideLocalAssessmentDataSourceFactory implements Factory<LocalAssessmentDataSource> {
  private final LocalDataModule module;

  private final Provider<AssessmentDao> assessmentDaoProvider;

  private final Provider<IndexDao> indexDaoProvider;

  private final Provider<AssessmentWithIndexesDao> assessmentWithIndexesDaoProvider;

  /**
   * Resolved last in get(), after the three DAO providers.
   */
  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalDataModule_ProvideLocalAssessmentDataSourceFactory(LocalDataModule module,
      Provider<AssessmentDao> assessmentDaoProvider, Provider<IndexDao> indexDaoProvider,
      Provider<AssessmentWithIndexesDao> assessmentWithIndexesDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.assessmentDaoProvider = assessmentDaoProvider;
    this.indexDaoProvider = indexDaoProvider;
    this.assessmentWithIndexesDaoProvider = assessmentWithIndexesDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalAssessmentDataSource get() {
    // Providers are resolved in argument order: assessment DAO, index DAO,
    // assessments-with-indexes DAO, then the dispatcher. If one of them throws, the rest are
    // skipped.
    return provideLocalAssessmentDataSource(module, assessmentDaoProvider.get(), indexDaoProvider.get(), assessmentWithIndexesDaoProvider.get(), dispatchProvider.get());
  }

  public static LocalDataModule_ProvideLocalAssessmentDataSourceFactory create(
      LocalDataModule module, Provider<AssessmentDao> assessmentDaoProvider,
      Provider<IndexDao> indexDaoProvider,
      Provider<AssessmentWithIndexesDao> assessmentWithIndexesDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalDataModule_ProvideLocalAssessmentDataSourceFactory(module, assessmentDaoProvider, indexDaoProvider, assessmentWithIndexesDaoProvider, dispatchProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without providers. Only the
   * returned data source is null-checked, not the inputs.
   */
  public static LocalAssessmentDataSource provideLocalAssessmentDataSource(LocalDataModule module,
      AssessmentDao assessmentDao, IndexDao indexDao,
      AssessmentWithIndexesDao assessmentWithIndexesDao,
      CoroutineDispatchProvider dispatchProvider) {
    return Preconditions.checkNotNull(module.provideLocalAssessmentDataSource(assessmentDao, indexDao, assessmentWithIndexesDao, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
