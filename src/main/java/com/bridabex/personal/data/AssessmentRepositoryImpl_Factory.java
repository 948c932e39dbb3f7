/*
 * Dagger factory for AssessmentRepositoryImpl, built from a local mutable data source and a remote
 * synchronizable one. create stores the two providers. get asks each provider for an instance and
 * passes both to newInstance, which calls the constructor with local first and remote second.
 */
package com.bridabex.personal.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentRepositoryImpl_Factory implements Factory<AssessmentRepositoryImpl> {
  private final Provider<MutableAssessmentDataSource> localAssessmentDataSourceProvider;

  private final Provider<SynchronizableAssessmentDataSource> remoteAssessmentDataSourceProvider;

  public AssessmentRepositoryImpl_Factory(
      Provider<MutableAssessmentDataSource> localAssessmentDataSourceProvider,
      Provider<SynchronizableAssessmentDataSource> remoteAssessmentDataSourceProvider) {
    this.localAssessmentDataSourceProvider = localAssessmentDataSourceProvider;
    this.remoteAssessmentDataSourceProvider = remoteAssessmentDataSourceProvider;
  }

  @Override
  public AssessmentRepositoryImpl get() {
    // Every call builds a new repository; whether the data sources are shared depends on their
    // providers.
    return newInstance(localAssessmentDataSourceProvider.get(), remoteAssessmentDataSourceProvider.get());
  }

  public static AssessmentRepositoryImpl_Factory create(
      Provider<MutableAssessmentDataSource> localAssessmentDataSourceProvider,
      Provider<SynchronizableAssessmentDataSource> remoteAssessmentDataSourceProvider) {
    return new AssessmentRepositoryImpl_Factory(localAssessmentDataSourceProvider, remoteAssessmentDataSourceProvider);
  }

  /**
   * Builds the repository straight from ready instances, without going through providers.
   */
  public static AssessmentRepositoryImpl newInstance(
      MutableAssessmentDataSource localAssessmentDataSource,
      SynchronizableAssessmentDataSource remoteAssessmentDataSource) {
    return new AssessmentRepositoryImpl(localAssessmentDataSource, remoteAssessmentDataSource);
  }
}
