/*
 * Supplies LocalAssessmentDataSource instances to Dagger by holding four providers: the three DAOs
 * and the coroutine dispatch provider. The constructor and create() only store the providers, and
 * nothing is resolved until get(). get() pulls one value from each provider and hands them to
 * newInstance(), the one place here that calls the data source constructor.
 */
package com.bridabex.personal.data.cache;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.cache.room.AssessmentDao;
import com.bridabex.personal.data.cache.room.AssessmentWithIndexesDao;
import com.bridabex.personal.data.cache.room.IndexDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalAssessmentDataSource_Factory implements Factory<LocalAssessmentDataSource> {
  private final Provider<AssessmentDao> assessmentDaoProvider;

  private final Provider<IndexDao> indexDaoProvider;

  private final Provider<AssessmentWithIndexesDao> assessmentWithIndexesDaoProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public LocalAssessmentDataSource_Factory(Provider<AssessmentDao> assessmentDaoProvider,
      Provider<IndexDao> indexDaoProvider,
      Provider<AssessmentWithIndexesDao> assessmentWithIndexesDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.assessmentDaoProvider = assessmentDaoProvider;
    this.indexDaoProvider = indexDaoProvider;
    this.assessmentWithIndexesDaoProvider = assessmentWithIndexesDaoProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalAssessmentDataSource get() {
    // Providers are resolved left to right in constructor-parameter order, and every call
    // constructs a new data source; whether the DAOs are shared depends on how their providers are
    // scoped.
    return newInstance(assessmentDaoProvider.get(), indexDaoProvider.get(), assessmentWithIndexesDaoProvider.get(), dispatchProvider.get());
  }

  public static LocalAssessmentDataSource_Factory create(
      Provider<AssessmentDao> assessmentDaoProvider, Provider<IndexDao> indexDaoProvider,
      Provider<AssessmentWithIndexesDao> assessmentWithIndexesDaoProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new LocalAssessmentDataSource_Factory(assessmentDaoProvider, indexDaoProvider, assessmentWithIndexesDaoProvider, dispatchProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a data source without going through
   * providers.
   */
  public static LocalAssessmentDataSource newInstance(AssessmentDao assessmentDao,
      IndexDao indexDao, AssessmentWithIndexesDao assessmentWithIndexesDao,
      CoroutineDispatchProvider dispatchProvider) {
    return new LocalAssessmentDataSource(assessmentDao, indexDao, assessmentWithIndexesDao, dispatchProvider);
  }
}
